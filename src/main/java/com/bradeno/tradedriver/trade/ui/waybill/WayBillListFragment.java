/*
 * Shows the driver's waybill list and routes each row action to a screen or a request.
 * onCreateView builds the views, and onViewCreated then sets the adapter and listeners.
 * refreshList resets pageOffset and posts RefreshStarter. When the layout reports a refresh,
 * WayBillRefreshListener calls loadWayBills, and WayBillListCallback fills the adapter and
 * advances pageOffset. Results from the screens started by row actions come back through
 * onActivityResult, which refreshes the list. Confirming shipment runs savePayment, then possibly
 * a confirm dialog, then confirmWaybill.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.tradedriver.base.RefreshBaseActivity;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.trade.adapter.WaybillAdapter;
import com.bradeno.tradedriver.trade.callback.WaybillActionListener;
import com.bradeno.tradedriver.trade.model.entity.ElctronicProofInfo;
import com.bradeno.tradedriver.trade.model.entity.InputdateInfo;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;
import com.bradeno.tradedriver.trade.service2.PaymentService;
import com.bradeno.tradedriver.trade.service2.RouteProofService;
import com.bradeno.tradedriver.trade.ui.activity.ElectronicProofActivity;
import com.bradeno.tradedriver.trade.ui.activity.EvaluateActivity;
import com.bradeno.tradedriver.trade.ui.activity.FinishGoodsActivity;
import com.bradeno.tradedriver.trade.ui.activity.TradePayActivity;
import com.bradeno.tradedriver.trade.ui.activity.WayBillDetailActivity;
import com.bradeno.tradedriver.trade.utils.IntentKeys;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import tf56.tradedriver.test.R;

/**
 * @ClassName WayBillListFragment
 * @Description 运单页面
 */
public class WayBillListFragment extends RefreshBaseActivity implements WaybillActionListener {

    public WayBillListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(
                    R.layout.fragment_waybill_list, container, false);

        } catch (InflateException e) {
            // If the layout cannot be inflated, the host activity is finished and null is
            // returned, so initViews never runs and the view fields stay unset.
            e.printStackTrace();
            getActivity().finish();
            return null;
        }
        initViews();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        bindListeners();
        //视图创建前已变为可见时，补做刷新
        if (pendingVisibleRefresh) {
            refreshList();
        }
    }

    protected void initViews() {
        monthText = (TextView) rootView.findViewById(R.id.tv_month);
        waybillList = (LJRefreshListView) rootView.findViewById(R.id.lv_waybill_list);
        refreshLayout = (LJRefreshLayout) rootView.findViewById(R.id.ljregreshlayout);
        emptyView = new LJEmptyView(getActivity());
        emptyView.setMessage("您暂时没有运单哦~");
        emptyView.setIconResource(R.drawable.ic_empty_waybill);
        // A 10dp divider converted to pixels. WayBillListCallback reuses it when rows are shown
        // and sets the divider to 0 while the empty footer is visible.
        dividerHeight = DensityUtils.dip2px(getActivity(), 10f);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter starts with no data and gets this fragment as its WaybillActionListener, so
        // row buttons call back into the methods below.
        adapter = new WaybillAdapter(getActivity(), null, this);
        waybillList.setAdapter(adapter);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        refreshLayout.setOnScrollListener(new WayBillScrollListener(WayBillListFragment.this));
        refreshLayout.setOnRefreshListener(new WayBillRefreshListener(WayBillListFragment.this));
        waybillList.setOnItemClickListener(new WayBillItemClickListener(WayBillListFragment.this));
    }

    /**
     * 刷新列表
     */
    final void refreshList() {
        // pageOffset is reset first so that the next load asks for offset 0. setSelection(0)
        // scrolls back to the top. RefreshStarter is posted, so setRefreshing runs later from the
        // view's message queue.
        pageOffset = 0;
        waybillList.setSelection(0);
        refreshLayout.post(new RefreshStarter(WayBillListFragment.this));
    }

    /**
     * 请求运单列表
     *
     * @param loadMore
     * @param offset
     */
    void loadWayBills(boolean loadMore, int offset) {
        // The callback captures loadMore and offset at request time. Each response is therefore
        // applied with the values it was requested with, even if pageOffset has changed since.
        RouteProofService.getInstance().loadWaybillList(offset,
                "drivertradelistall",
                new WayBillListCallback(WayBillListFragment.this, getActivity(), loadMore, offset)
        );
    }

    void openWayBillDetail(String tradeId, String tradenumber) {
        Intent intent = new Intent(getActivity(), WayBillDetailActivity.class);
        intent.putExtra("tradeid", tradeId);
        intent.putExtra("tradenumber", tradenumber);
        // A return from the detail screen refreshes the list in onActivityResult whatever its
        // result code.
        startActivityForResult(intent, REQUEST_WAYBILL_DETAIL);
    }

    @Override
    public void onItemClick(WayBillInfo wayBillInfo) {
        /**确认发货*/
        StatUtils.logEventCounts("trade_finish_shipment", IntentKeys.VALUES_1_TO_2);
        // Confirming shipment first saves payment data. FinishShipmentCallback then either shows
        // the confirm dialog or calls updateWayBillStatus, depending on the response.
        submitShipment(wayBillInfo);
    }

    /**
     * 调用接口完成发货
     *
     * @param wayBillInfo
     */
    private void submitShipment(WayBillInfo wayBillInfo) {
        // City and district suffixes are stripped from the departure place before sending; the
        // province is passed unchanged.
        String fromCity = TextFormatUtil.stripCitySuffix(wayBillInfo.getFromcity());
        String fromRegion = TextFormatUtil.stripDistrictSuffix(wayBillInfo.getFromregion());
        String currentTime = TimeFormatter.getCurrentTime();
        InputdateInfo inputdateInfo = wayBillInfo.getInputdate();
        // A waybill without an input date sends an empty string instead of failing.
        String inputdate = inputdateInfo != null ? TimeFormatter.formatTime(inputdateInfo.getTime()) : "";
        // FinishShipmentCallback dismisses this progress dialog on both success and failure.
        showProgressDialog("");
        PaymentService.getInstance().savePayment(inputdate, currentTime, wayBillInfo.getFromprovince(), fromCity,
                fromRegion, new FinishShipmentCallback(WayBillListFragment.this, WayBillListFragment.this, wayBillInfo));
    }

    final void showConfirmDialog(WayBillInfo wayBillInfo) {
        // The positive button gets a ConfirmFinishClickListener bound to this waybill; the
        // negative button has no listener.
        showAlertDialog(null, getResources().getString(R.string.finish_shipment_confirm),
                "继续", new ConfirmFinishClickListener(this, wayBillInfo), "取消", null, false);
    }

    @Override
    public void onItemAction(WayBillInfo wayBillInfo, String informationAmount,
                             boolean testModel) {
        // 支付信息费 / 生成电子凭证,
        if (testModel) {
            // When testModel is true, the row action pays the information fee. The stored proof
            // info is cleared and TradePayActivity is started through startActivityWithAuth with
            // AuthConfig.authCode20, marked as not initiator and not editable.
            recordStatEvent("payInfoFees", "付信息费");

            TfApplication.getInstance().setProofInfo(null);

            Intent intent = new Intent(getActivity(), TradePayActivity.class);
            intent.putExtra("tradeid", wayBillInfo.getTradeid());
            intent.putExtra("tradenumber", wayBillInfo.getTradenumber());
            intent.putExtra("isinitailor", false);
            intent.putExtra("iseditable", false);
            intent.putExtra("totalamount", informationAmount);
            intent.putExtra("topartyid", wayBillInfo.getFrompartyid());
            startActivityWithAuth(intent, REQUEST_PAY, AuthConfig.authCode20);
        } else {
            // Otherwise an electronic proof is created: the proof info is built from the waybill
            // with action type 1, and the screen opens in waybillcreate mode.
            Intent intent = new Intent(getActivity(), ElectronicProofActivity.class);
            ElctronicProofInfo info = buildProofInfo(wayBillInfo, informationAmount);
            info.setActiontype(1);
            intent.putExtra("elctronicproofinfo", info);
            intent.putExtra("fromflag", "waybillcreate");
            startActivityForResult(intent, REQUEST_ELECTRONIC_PROOF);
        }

    }

    /**
     * Copies route, goods, trade and sender fields from the waybill, adds the given information
     * amount, and stores the sender's head image URL as the owner image.
     */
    private ElctronicProofInfo buildProofInfo(WayBillInfo Info, String informationAmount) {
        ElctronicProofInfo elctronicProofInfo = new ElctronicProofInfo();
        elctronicProofInfo.setFromcity(Info.getFromcity());
        elctronicProofInfo.setFromregion(Info.getFromregion());
        elctronicProofInfo.setTocity(Info.getTocity());
        elctronicProofInfo.setToregion(Info.getToregion());
        elctronicProofInfo.setInformationamount(informationAmount);
        elctronicProofInfo.setGoodstype(Info.getGoodstype());
        elctronicProofInfo.setGoodsvolume(Info.getGoodsvolume());
        elctronicProofInfo.setGoodsweight(Info.getGoodsweight());
        elctronicProofInfo.setTradeid(Info.getTradeid());
        elctronicProofInfo.setTradenumber(Info.getTradenumber());
        elctronicProofInfo.setOwnerimage(Info.getHeadimgurl());
        elctronicProofInfo.setFromrealname(Info.getFromrealname());
        elctronicProofInfo.setFrompartyid(Info.getFrompartyid());
        return elctronicProofInfo;
    }


    @Override
    public void onEvaluate(WayBillInfo wayBillInfo) {
        // Province, city and region are joined by TradeUtil.concatNonEmpty into one address for
        // each end. Request code 1 is among the codes that refresh the list on RESULT_OK.
        Intent intent = new Intent();
        intent.setClass(getActivity(), EvaluateActivity.class);
        intent.putExtra("tradeid", wayBillInfo.getTradeid());
        intent.putExtra("topartyid", wayBillInfo.getTopartyid());
        intent.putExtra("fromaddress", TradeUtil.concatNonEmpty(wayBillInfo.getFromprovince(), wayBillInfo.getFromcity(), wayBillInfo.getFromregion()));
        intent.putExtra("toaddress", TradeUtil.concatNonEmpty(wayBillInfo.getToprovince(), wayBillInfo.getTocity(), wayBillInfo.getToregion()));
        intent.putExtra("topartyname", wayBillInfo.getTopartyname());
        intent.putExtra("frompartyid", wayBillInfo.getFrompartyid());
        intent.putExtra("fromrealname", wayBillInfo.getFromrealname());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onConfirmReceipt(WayBillInfo wayBillInfo) {
        // Only the trade id and number are set, and the proof screen opens in
        // electronicproofexisted mode; a RESULT_OK return refreshes the list.
        ElctronicProofInfo info = new ElctronicProofInfo();
        info.setTradeid(wayBillInfo.getTradeid());
        info.setTradenumber(wayBillInfo.getTradenumber());
        Intent intent = new Intent(getActivity(), ElectronicProofActivity.class);
        intent.putExtra("elctronicproofinfo", info);
        intent.putExtra("fromflag", "electronicproofexisted");
        startActivityForResult(intent, REQUEST_PROOF_EXISTED);
    }

    @Override
    public void onPay(WayBillInfo wayBillInfo) {
        // Starts FinishGoodsActivity for this trade; RESULT_OK from it refreshes the list.
        recordStatEvent("finishGoods", "完成卸货");
        //完成卸货
        Intent intent = new Intent(getActivity(), FinishGoodsActivity.class);
        intent.putExtra("tradeid", wayBillInfo.getTradeid());
        intent.putExtra("tradenumber", wayBillInfo.getTradenumber());
        startActivityForResult(intent, REQUEST_FINISH_GOODS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from finish goods, evaluation (code 1), payment and both proof screens refresh
        // the list only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_FINISH_GOODS
                    || requestCode == 1
                    || requestCode == REQUEST_PAY
                    || requestCode == REQUEST_ELECTRONIC_PROOF
                    || requestCode == REQUEST_PROOF_EXISTED) {
                refreshList();
            }
        }

        // The detail screen refreshes the list on any result, including the RESULT_CANCELED
        // returned when it finishes without setting one.
        if (requestCode == REQUEST_WAYBILL_DETAIL) {
            refreshList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the list reloads from the first page. If the view
        // has not been inflated yet, only the flag is set, and onViewCreated does the refresh
        // later.
        if (isVisibleToUser) {
            if (rootView == null) {
                pendingVisibleRefresh = true;
            } else {
                refreshList();
            }
        }
    }

    final void updateWayBillStatus(WayBillInfo wayBillInfo) {
        // TradeBillCallback dismisses this dialog, and it refreshes the list after a successful
        // confirm.
        showProgressDialog("");
        RouteProofService.getInstance().confirmWaybill(wayBillInfo.getTradeid(), wayBillInfo.getTradenumber(),
                new TradeBillCallback(WayBillListFragment.this, WayBillListFragment.this));
    }

    /**
     * Null until onCreateView inflates the layout; setUserVisibleHint uses it to tell whether the
     * views exist yet.
     */
    private View rootView;
    /**
     * Footer that WayBillListCallback adds only when a non-load-more request returns no waybills.
     */
    LJEmptyView emptyView;
    /**
     * Set when the page becomes visible before its view exists, and read by onViewCreated.
     */
    private boolean pendingVisibleRefresh;

    /**
     * 时间
     */
    TextView monthText;

    /**
     * 运单列表控件
     */
    LJRefreshListView waybillList = null;

    /**
     * 运单列表适配器
     */
    WaybillAdapter adapter = null;

    /**
     * 每页显示运单的偏移值
     */
    int pageOffset = 0;

    /**
     * 列表分隔线高度
     */
    int dividerHeight;

    /**
     * Request codes passed to startActivityForResult or startActivityWithAuth and matched again in
     * onActivityResult.
     */
    private static int REQUEST_FINISH_GOODS = 1001;
    private static final int REQUEST_EVALUATE = 1;
    private static final int REQUEST_PAY = 1005;
    private static final int REQUEST_WAYBILL_DETAIL = 1006;
    private static final int REQUEST_ELECTRONIC_PROOF = 1007;
    private static final int REQUEST_PROOF_EXISTED = 1008;
    
    private static final int PAGE_SIZE = 10;
}
