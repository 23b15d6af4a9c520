/*
 * Shows the driver's waybills that are waiting to be loaded, as a paged list with a floating month
 * header, and lets the driver finish a shipment from a row. onCreateView binds the views, then
 * onViewCreated installs the adapter and the Driver scroll, refresh and item-click listeners,
 * which read and write this object's package-private fields. A refresh resets pageOffset and posts
 * DriverRefreshRunnable. Pages are fetched through loadWaybills, and DriverWaybillCallback fills
 * the adapter and advances pageOffset. Finishing a shipment runs a savePayment precheck, then
 * maybe a confirmation dialog, then confirmWaybill; a successful confirm refreshes the list.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.tradedriver.base.RefreshBaseActivity;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.adapter.WaybillAdapter;
import com.bradeno.tradedriver.trade.callback.WaybillActionListener;
import com.bradeno.tradedriver.trade.model.entity.InputdateInfo;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;
import com.bradeno.tradedriver.trade.service2.PaymentService;
import com.bradeno.tradedriver.trade.service2.RouteProofService;
import com.bradeno.tradedriver.trade.ui.activity.WayBillDetailActivity;
import com.bradeno.tradedriver.trade.utils.IntentKeys;
import com.bradeno.tradedriver.trade.utils.TextFormatUtil;
import com.bradeno.baselib.utils.TimeFormatter;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import tf56.tradedriver.test.R;

/**
 * @description 待装货FRAME
 */
public class DriverWaitLoadListFragment extends RefreshBaseActivity implements WaybillActionListener {
    /**
     * Request code for the detail screen. Any return from that screen refreshes the list in
     * onActivityResult, whatever the result code.
     */
    private static final int detailRequestCode = 1006;
    private static final int PAGE_SIZE = 10;

    /**
     * These fields are package-private because the listener and callback classes in this package
     * read and write them directly.
     */
    LJRefreshListView listView = null;
    WaybillAdapter adapter = null;
    LJEmptyView emptyView;
    TextView monthView;

    /**
     * Offset of the next page to request. It is reset to 0 on refresh and advanced by 10 after
     * each full page, giving 0, 10, 20 and so on.
     */
    int pageOffset = 0;
    /**
     * Divider height in pixels, computed once from 10 dp. The callback switches the divider
     * between this value and 0 when the list is empty.
     */
    int dividerHeight;

    private View rootView;
    /**
     * Set when the fragment becomes visible before its view exists, so onViewCreated can run the
     * refresh that setUserVisibleHint could not.
     */
    private boolean pendingRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // If the layout fails to inflate, the hosting activity is finished and null is returned,
        // so no view setup runs without a rootView.
        try {
            rootView = inflater.inflate(R.ResourceIdsGroupB.fragment_waybill_list, container, false);
        } catch (InflateException e) {
            e.printStackTrace();
            getActivity().finish();
            return null;
        }
        // Must run after rootView is assigned, because every lookup in initViews goes through it.
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
        initListeners();
        // Runs only after the adapter and listeners exist, since refresh uses listView and
        // refreshLayout.
        if (pendingRefresh) refresh();
    }

    protected void initViews() {
        monthView = (TextView) rootView.findViewById(R.id.tv_month);
        listView = (LJRefreshListView) rootView.findViewById(R.id.lv_waybill_list);
        // refreshLayout is inherited rather than declared here. It must be assigned before
        // initListeners attaches listeners to it.
        refreshLayout = (LJRefreshLayout) rootView.findViewById(R.id.ljregreshlayout);
        // The empty view is created once and reused. The callback adds it as a footer when a first
        // page comes back empty and removes it before applying each successful result.
        emptyView = new LJEmptyView(getActivity());
        emptyView.setMessage("您暂时没有运单哦~");
        emptyView.setIconResource(R.Drawable2.ic_empty_waybill);
        dividerHeight = DensityUtils.dp2px(getActivity(), 10);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // The adapter starts with no data and gets this fragment as its WaybillActionListener, so
        // row actions call back into onItemClick and the methods below.
        adapter = new WaybillAdapter(getActivity(), null, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        refreshLayout.setOnListScrollListener(new DriverListScrollListener(this));
        refreshLayout.setRefreshListener(new DriverListRefreshListener(this));
        listView.setOnItemClickListener(new DriverItemClickListener(this));
    }

    /**
     * Resets the offset and scrolls to the top before the refreshing state is set, so the reload
     * asks for offset 0 and its first page is in view.
     */
    final void refresh() {
        pageOffset = 0;
        listView.setSelection(0);
        // Posted to the layout's message queue rather than called directly, so the refreshing
        // state is set on a later UI pass.
        refreshLayout.post(new DriverRefreshRunnable(this));
    }

    /**
     * isAppend and offset are captured in the callback. The response is then applied in the mode
     * and at the offset the request was made with, even if pageOffset changes in the meantime.
     */
    void loadWaybills(boolean isAppend, int offset) {
        RouteProofService.getInstance().loadWaybillList(offset, "drivertradelistwaitload", new DriverWaybillCallback(this, getActivity(), isAppend, offset));
    }

    void openDetail(String tradeId, String tradeNumber) {
        Intent toDetailIntent = new Intent(getActivity(), WayBillDetailActivity.class);
        toDetailIntent.putExtra("tradeid", tradeId);
        toDetailIntent.putExtra("tradenumber", tradeNumber);
        // The result returns through onActivityResult under detailRequestCode, which triggers a
        // refresh.
        startActivityForResult(toDetailIntent, detailRequestCode);
    }

    @Override
    public void onItemClick(WayBillInfo wayBillInfo) {
        // Logs the event with the shared two-value set before the precheck starts; the callbacks
        // later log the individual values.
        StatUtils.logEventCounts("trade_finish_shipment", IntentKeys.VALUES_1_TO_2);
        finishShipment(wayBillInfo);
    }

    @Override
    public void onItemAction(WayBillInfo wayBillInfo, String msg, boolean hasAction) {

    }

    /**
     * Method: 评价
     *
     * @param wayBillInfo
     */
    @Override
    public void onEvaluate(WayBillInfo wayBillInfo) {

    }

    @Override
    public void onConfirmReceipt(WayBillInfo wayBillInfo) {

    }

    @Override
    public void onPay(WayBillInfo wayBillInfo) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the detail screen's return triggers a reload here, and resultCode is not checked.
        if (requestCode == detailRequestCode) {
            refresh();
        }
    }

    /**
     * Finishing starts with a savePayment precheck. Its callback decides whether to ask for
     * confirmation before confirmWaybill.
     */
    private void finishShipment(WayBillInfo info) {
        // City and district suffixes are stripped before being sent with the precheck.
        String fromCity = TextFormatUtil.stripCitySuffix(info.getFromcity());
        String fromRegion = TextFormatUtil.stripDistrictSuffix(info.getFromregion());
        String signTime = TimeFormatter.getCurrentTime();
        final InputdateInfo inputdateInfo = info.getInputdate();
        // signTime is the current time. confirmTime comes from the waybill's input date, or is an
        // empty string when the waybill has none.
        String confirmTime = inputdateInfo != null ? TimeFormatter.formatTime(inputdateInfo.getTime()) : "";
        // This progress dialog is dismissed by FinishShipmentPrecheckCallback on both success and
        // failure.
        showProgressDialog("");
        PaymentService.getInstance().savePayment(confirmTime, signTime, info.getFromprovince(),
                fromCity, fromRegion, new FinishShipmentPrecheckCallback(this, this, info));
    }

    /**
     * The continue button runs confirmFinish through WaybillActionClickListener. The cancel button
     * gets no listener, so no request follows it.
     */
    final void showFinishConfirm(WayBillInfo info) {
        showAlertDialog(null, getResources().getString(R.ResourceIds.finish_shipment_confirm),
                "继续", new WaybillActionClickListener(this, info),
                "取消", null, false);
    }

    /**
     * Opens its own progress dialog, which FinishShipmentCallback2 dismisses on either outcome. A
     * successful confirm then reloads the list from offset 0.
     */
    final void confirmFinish(WayBillInfo info) {
        showProgressDialog("");
        RouteProofService.getInstance().confirmWaybill(info.getTradeid(), info.getTradenumber(), new FinishShipmentCallback2(this, this));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreateView has set rootView there are no views to refresh, so the request is
        // recorded in pendingRefresh and carried out in onViewCreated.
        if (isVisibleToUser) {
            if (rootView == null) {
                pendingRefresh = true;
            } else {
                refresh();
            }
        }
    }
}
