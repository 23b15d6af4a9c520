/*
 * Shows a paged list of nearby goods, filtered by a vehicle type and length chosen in
 * SelectTypeandLengthActivity. loadGoods asks TradeBillPresenterImpl for a page. The
 * GoodsDetailView methods showGoodsDetail and showGoodsDetailError take a loaded page or an error:
 * they replace or append the adapter data and advance pageIndex by 10 for each full page. Tapping
 * a row opens the goods detail and marks it read, and choosing a phone entry runs an authorization
 * check. The filter pair, pageIndex and loadMore are shared state across these methods.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.authlib.AuthClient;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.tradedriver.base.RefreshBaseActivity;
import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.contact.callback.ContactListener;
import com.bradeno.tradedriver.contact.ui.activity.CallActivity;
import com.bradeno.tradedriver.trade.adapter.GoodsListAdapter;
import com.bradeno.tradedriver.trade.callback.PhoneCallback;
import com.bradeno.tradedriver.trade.model.entity.DeviceInfo;
import com.bradeno.tradedriver.trade.model.entity.FirstPageGoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.GoodsInfo;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.bradeno.tradedriver.trade.service2.GoodsInfoActions;
import com.bradeno.tradedriver.trade.ui.activity.GoodsDetailActivity;
import com.bradeno.tradedriver.trade.ui.activity.SelectTypeandLengthActivity;
import com.bradeno.tradedriver.trade.ui.presenter.TradeBillPresenterImpl;
import com.bradeno.tradedriver.trade.ui.view.GoodsDetailView;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import java.util.List;

import tf56.tradedriver.test.R;

public class NearbyGoodsFragment extends RefreshBaseActivity implements ContactListener,
        PhoneCallback, GoodsDetailView {

    /**
     * Request code for the type and length picker. The same 5003 is written literally in
     * onActivityResult and openLengthSelector, so all three must change together.
     */
    private static final int REQUEST_CODE_SELECT_LENGTH = 5003;
    private View rootView;
    LJRefreshListView listView;
    GoodsListAdapter adapter;
    private LinearLayout lengthLayout;
    private TextView lengthText;
    /**
     * The picker's choices. An empty value means nothing was chosen, and 不限 (no limit) is sent to
     * the server as empty.
     */
    private String selectedCarLength, selectedCarType;
    /**
     * Offset of the next page to request. It moves up by 10 whenever a full 10-item page arrives,
     * and reload(true) resets it to 0.
     */
    int pageIndex = 0;
    private LJEmptyView emptyView;
    /**
     * False makes the next result replace the list; true appends to it.
     */
    boolean loadMore = false;
    private String targetPartyId;
    private TradeBillPresenterImpl goodsLoader;
    private String callTime = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no result Intent, for example when the picker is backed out of, the current filter
        // stays as it is.
        if (data == null) {
            return;
        }
        // value1 carries the type and value2 the length. The label is updated and paging is reset
        // before the refresh starts.
        if (requestCode == 5003) {
            selectedCarType = data.getStringExtra("value1");
            selectedCarLength = data.getStringExtra("value2");
            showSelectedLength();
            reload(true);
        }
    }

    private void showSelectedLength() {
        // Builds the filter label. A length alone gets a 米 (metre) suffix unless it is 不限, and a
        // type alone is shown as is. With both set, a 不限 side is dropped, and the suffix is never
        // added. For example, type "A" with length "9.6" gives "A,9.6", length "9.6" alone gives
        // "9.6米", and both 不限 gives "不限".
        String rtn = "";
        if (!TextUtils.isEmpty(selectedCarLength) && TextUtils.isEmpty(selectedCarType)) {
            if ("不限".equals(selectedCarLength)) {
                rtn = selectedCarLength;
            } else {
                rtn = selectedCarLength + "米";
            }
        } else if (!TextUtils.isEmpty(selectedCarType) && TextUtils.isEmpty(selectedCarLength)) {
            rtn = selectedCarType;
        } else if (!TextUtils.isEmpty(selectedCarLength) && !TextUtils.isEmpty(selectedCarType)) {
            if ("不限".equals(selectedCarLength) && "不限".equals(selectedCarType)) {
                rtn = "不限";
            } else if (!"不限".equals(selectedCarLength) && "不限".equals(selectedCarType)) {
                rtn = selectedCarLength;
            } else if ("不限".equals(selectedCarLength) && !"不限".equals(selectedCarType)) {
                rtn = selectedCarType;
            } else {
                rtn = selectedCarType + "," + selectedCarLength;
            }
        }
        if (!TextUtils.isEmpty(rtn)) {
            lengthText.setText(rtn);
        } else {
            // When nothing is chosen, the label falls back to the default placeholder text.
            lengthText.setText("车型车长");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initViews reads from rootView, so it can only run after inflation.
        rootView = inflater.inflate(R.ResourceIdsGroupB.fragment_nearby_goods, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData creates the adapter, empty view and presenter before initRefresh starts an
        // automatic refresh, so the first results have a list to fill.
        initData();
        bindListeners();
        initRefresh();
        initRefreshLayout(refreshLayout);
    }

    @Override
    protected void initViews() {
        lengthLayout = (LinearLayout) rootView.findViewById(R.id.lay_nearby_lengthstruct);
        lengthText = (TextView) rootView.findViewById(R.id.txt_nearby_lengthstruct);
        refreshLayout = (LJRefreshLayout) rootView.findViewById(R.id.lj_swipe_refresh_layout);
        listView = (LJRefreshListView) rootView.findViewById(R.id.lv_goods_list);
    }

    @Override
    protected void initData() {
        // When the activity is gone, setup is skipped entirely, and the adapter, empty view and
        // presenter stay null.
        if (!isActivityAlive()) {
            return;
        }
        selectedCarLength = "";
        selectedCarType = "";
        adapter = new GoodsListAdapter(getActivity(), null, this, new LoginActionListener(this));
        listView.setAdapter(adapter);
        emptyView = new LJEmptyView(getActivity());
        emptyView.setMessage("该路线货源被抢光了！");
        emptyView.setIconResource(R.Drawable2.img_empty_goods);
        // The cast assumes the empty view's icon sits in a LinearLayout. The icon is then pushed
        // 60 dp down from the top.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) emptyView.getIconView().getLayoutParams();
        params.setMargins(0, DensityUtils.dpToPx(getActivity(), 60.0F), 0, 0);
        emptyView.getIconView().setLayoutParams(params);
        goodsLoader = new TradeBillPresenterImpl(this);
    }

    @Override
    protected void bindListeners() {
        lengthLayout.setOnClickListener(new NearbyFilterClickListener(this));
        bindItemClick();
    }

    /**
     * Sends the current type and length, plus the value "2" under LENGTH_AND_TYPE. The picker's
     * answer comes back in onActivityResult under 5003.
     */
    final void openLengthSelector() {
        Intent intent = new Intent(getActivity(), SelectTypeandLengthActivity.class);
        intent.putExtra("selectCarLength", selectedCarLength);
        intent.putExtra("selectCarType", selectedCarType);
        intent.putExtra(AppConstants.LENGTH_AND_TYPE, "2");
        startActivityForResult(intent, 5003);
    }

    /**
     * The parameter shadows the pageIndex field; callers pass in the offset to request.
     */
    void loadGoods(int pageIndex) {
        if (!isActivityAlive()) {
            return;
        }
        DeviceInfo deviceInfo = TradeUtil.buildDeviceInfo(getActivity());
        // The presenter is recreated here in case initData returned early before building it.
        if (null == goodsLoader) {
            goodsLoader = new TradeBillPresenterImpl(this);
        }
        String carlen = this.selectedCarLength;
        String cartype = this.selectedCarType;
        // 不限 means no filter, so it is sent as an empty string, while the fields keep 不限 for the
        // label.
        if ("不限".equals(cartype)) {
            cartype = "";
        }
        if ("不限".equals(carlen)) {
            carlen = "";
        }
        goodsLoader.submitGoodsBooking(pageIndex, deviceInfo, carlen, cartype);
    }

    @Override
    public void showGoodsDetail(FirstPageGoodsInfo goods) {
        // Loading and refresh indicators are cleared before any early return, so they stop even
        // for a null page or a dead activity.
        dismissLoadingView();
        refreshLayout.setRefreshing(false);

        // The empty footer is removed on every result, so showEmptyFooter never adds it twice.
        if (emptyView != null) {
            listView.removeFooterView(emptyView);
        }

        if (goods == null || !isActivityAlive()) {
            return;
        }

        listView.setDividerHeight(DensityUtils.dpToPx(getActivity(), 1.0F));

        List<GoodsInfo> goodsInfos = goods.getData();
        if (goodsInfos == null) {
            // A null list on the first page shows the empty footer; on a later page it only ends
            // load-more.
            if (pageIndex == 0) {
                showEmptyFooter();
            } else {
                refreshLayout.setLoadMoreState(false, "已无更多货源");
            }
        } else {
            int goodsCount = goodsInfos.size();
            if (goodsCount == 0 && pageIndex == 0) {
                showEmptyFooter();
            } else {
                // Exactly 10 items counts as a full page, so load-more stays on and pageIndex
                // advances by 10 (0, 10, 20). Any other size ends paging with a no-more message;
                // an empty later page appends nothing.
                if (goodsCount == 10) {
                    refreshLayout.setLoadMoreState(true, "");
                    pageIndex += 10;
                } else {
                    refreshLayout.setLoadMoreState(false, "已无更多货源");
                }

                // reload(true) clears loadMore, so a fresh refresh replaces the list instead of
                // appending.
                if (!loadMore) {
                    adapter.replaceData(goodsInfos);
                } else {
                    adapter.appendData(goodsInfos);
                }
            }
        }
    }

    @Override
    public void showGoodsDetailError(String errorMsg) {
        dismissLoadingView();
        refreshLayout.setRefreshing(false);
        // An error keeps any goods already shown. Only an empty list gets the empty footer, which
        // is removed first so it is not added twice.
        if (adapter.isEmpty()) {
            listView.removeFooterView(emptyView);
            showEmptyFooter();
        }
        if (TextFormatUtil.isNotEmpty(errorMsg)) {
            showToast(errorMsg);
        }
    }

    /**
     * Clears the adapter and disables load-more, so the footer is the only content; the divider
     * height of 0 hides the divider lines.
     */
    private void showEmptyFooter() {
        listView.addFooterView(emptyView);
        listView.setDividerHeight(0);
        adapter.clearData();
        refreshLayout.setLoadMoreEnabled(false);
    }


    /**
     * Only marks the layout as refreshing. A true argument also resets paging, so the next load
     * starts at offset 0 and replaces the list.
     */
    public void reload(boolean isRefresh) {
        if (isRefresh) {
            pageIndex = 0;
            loadMore = false;
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    private void bindItemClick() {
        if (!isActivityAlive()) {
            return;
        }
        listView.setOnItemClickListener(new GoodsItemClickListener2(this));
    }

    /**
     * The detail screen starts first, then the tapped row's four text views are recoloured to the
     * visited colour in place, and the goods id is recorded as read.
     */
    void showGoodsDetail(View view, GoodsInfo goodsInfo) {
        if (!isActivityAlive()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(getActivity(), GoodsDetailActivity.class);
        intent.putExtra("goodsSourceId", goodsInfo.getGoodssourceid());
        intent.putExtra("onlyCode", goodsInfo.getOnlycode());
        intent.putExtra("fromPartyId", goodsInfo.getFrompartyid());
        startActivity(intent);
        ((TextView) view.findViewById(R.id.txt_sourceplace)).setTextColor(
                getResources().getColor(R.Layout2.text_visited));
        ((TextView) view.findViewById(R.id.txt_destinationplace)).setTextColor(
                getResources().getColor(R.Layout2.text_visited));
        ((TextView) view.findViewById(R.id.txt_goodsdivider)).setTextColor(
                getResources().getColor(R.Layout2.text_visited));
        ((TextView) view.findViewById(R.id.txt_descriptions)).setTextColor(
                getResources().getColor(R.Layout2.text_visited));
        GoodsInfoActions.getInstance().markGoodsRead(goodsInfo.getGoodssourceid());
    }

    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new RefreshStateListener(this));
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRequestSent(String rentpartyid, String rentcompanyid, String rentdeptid, String rentname, String hbh) {

    }

    @Override
    public void onPhoneSelected(PhoneBean phoneBean) {
        // A null phone entry or a dead activity ends the method with nothing recorded.
        if (!isActivityAlive() || phoneBean == null) {
            return;
        }
        recordStatEvent("homeNeayByCallBtn", "homeNeayByCallBtn");
        callTime = phoneBean.getTime();
        // The call record is saved before the authorization check, so it exists even if
        // authorization then fails.
        CallRecordManager.getInstance().saveCallInfo(phoneBean.getFrompartyid(), phoneBean.getPhone(), phoneBean.getGoodssourceid(), phoneBean.getFromrealname(), "01", "货主", null);
        showProgressDialog("请求中");
        AuthClient.getInstance().selectRightAsync(0, AuthConfig.authCode16, new PhoneAuthCallback(this, phoneBean));
    }

    @Override
    public void onContactLoaded(int status, String gh, String companyid, String rentname, String rentpartyid, String spanParties) {
        // Keeps the party id in targetPartyId and passes rentname to CallRecordManager as the
        // target mobile.
        targetPartyId = rentpartyid;
        CallRecordManager.getInstance().setTargetMobile(rentname);
    }

    @Override
    public void onMessageSent(String callee, String topPartyId, String topOperatorId, String name) {
        if (!isActivityAlive()) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("callee", callee);
        intent.putExtra("topartyid", topPartyId);
        intent.putExtra("tooperatorid", topOperatorId);
        intent.putExtra("name", name);
        intent.setClass(getActivity(), CallActivity.class);
        // Request code 11 opens the call screen. onActivityResult here acts only on 5003, so this
        // screen's result does nothing past the super call.
        startActivityForResult(intent, 11);
    }

    @Override
    public void onLoadingChanged(boolean show) {

    }
}
