/*
 * Lists the owner's waybills awaiting payment in the same paged layout as the wait-load list, with
 * a floating month header and pull-to-refresh. onCreateView binds the views, and onViewCreated
 * adds the adapter and the Owner scroll, refresh and item-click listeners, which work on this
 * object's package-private fields. refresh resets pageOffset and posts OwnerRefreshRunnable, and
 * loadWaybills hands each page to OwnerWaybillCallback. Of the adapter's action callbacks only
 * onEvaluate does anything, opening the evaluation screen. Returning from the evaluation or detail
 * screen reloads the list.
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

import com.bradeno.baselib.utils.DensityUtils;
import com.bradeno.tradedriver.base.RefreshBaseActivity;
import com.bradeno.tradedriver.trade.adapter.WaybillAdapter;
import com.bradeno.tradedriver.trade.callback.WaybillActionListener;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;
import com.bradeno.tradedriver.trade.service2.RouteProofService;
import com.bradeno.tradedriver.trade.ui.activity.EvaluateActivity;
import com.bradeno.tradedriver.trade.ui.activity.WayBillDetailActivity;
import com.bradeno.tradedriver.trade.utils.TradeUtil;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;

import tf56.tradedriver.test.R;

/**
 * @description 待支付运单列表frame
 */
public class OwnerWaitPayListFragment extends RefreshBaseActivity implements WaybillActionListener {
    /*定义请求码*/
    private static int evaluateRequestCode = 1001;
    /**
     * onEvaluate launches with this code, so a RESULT_OK return from the evaluation screen reloads
     * the list.
     */
    private static final int defaultRequestCode = 1;  // 默认请求码
    private static final int payRequestCode = 1005;
    /**
     * Detail screen code. Any return under it reloads the list, whatever the result code.
     */
    private static final int detailRequestCode = 1006;

    private static final int PAGE_SIZE = 10;

    /**
     * Package-private so the Owner listener and callback classes can read and write these fields
     * directly.
     */
    LJRefreshListView listView = null;
    WaybillAdapter adapter = null;
    LJEmptyView emptyView;
    TextView monthView;

    /**
     * Next page offset. It is reset to 0 on refresh and advanced by 10 after each full page.
     */
    int pageOffset = 0;
    int dividerHeight;

    private View rootView;
    /**
     * Records a visibility-triggered refresh that arrived before the view existed; onViewCreated
     * carries it out.
     */
    private boolean pendingRefresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On an inflation failure the activity is finished and null is returned, so initViews
        // never runs without a rootView.
        try {
            rootView = inflater.inflate(R.ResourceIdsGroupB.fragment_waybill_list, container, false);
        } catch (InflateException e) {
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
        initAdapter();
        initListeners();
        // Runs after the adapter and listeners exist, since refresh uses listView and
        // refreshLayout.
        if (pendingRefresh) refresh();
    }

    protected void initViews() {
        monthView = (TextView) rootView.findViewById(R.id.tv_month);
        listView = (LJRefreshListView) rootView.findViewById(R.id.lv_waybill_list);
        // refreshLayout is inherited and must be assigned here, before initListeners attaches
        // listeners to it.
        refreshLayout = (LJRefreshLayout) rootView.findViewById(R.id.ljregreshlayout);
        // The empty view is created once. The callback adds it as a footer only for an empty first
        // page.
        emptyView = new LJEmptyView(getActivity());
        emptyView.setMessage("您暂时没有运单哦~");
        emptyView.setIconResource(R.Drawable2.ic_empty_waybill);
        dividerHeight = DensityUtils.dp2px(getActivity(), 10);
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // The adapter starts with no data and calls back into this fragment for row actions.
        adapter = new WaybillAdapter(getActivity(), null, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        refreshLayout.setOnListScrollListener(new OwnerListScrollListener(this));
        refreshLayout.setRefreshListener(new OwnerListRefreshListener(this));
        listView.setOnItemClickListener(new OwnerItemClickListener(this));
    }

    private void refresh() {
        pageOffset = 0;
        listView.setSelection(0);
        // Posted rather than called directly, so the refreshing state is set on a later UI pass
        // after the reset above.
        refreshLayout.post(new OwnerRefreshRunnable(this));
    }

    void loadWaybills(boolean isAppend, int offset) {
        // The list type string chooses the waiting-for-payment list. The offset and append mode
        // are captured in the callback when the request is made.
        RouteProofService.getInstance().loadWaybillList(offset, "ownertradelistwaitpay", new OwnerWaybillCallback(this, getActivity(), isAppend, offset));
    }

    void openDetail(String tradeId, String tradeNumber) {
        Intent toDetailIntent = new Intent(getActivity(), WayBillDetailActivity.class);
        toDetailIntent.putExtra("tradeid", tradeId);
        toDetailIntent.putExtra("tradenumber", tradeNumber);
        startActivityForResult(toDetailIntent, detailRequestCode);
    }

    @Override
    public void onItemClick(WayBillInfo wayBillInfo) {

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
        // Sends the trade id, both party ids and names, and both addresses to the evaluation
        // screen.
        Intent toEvaluateActivity = new Intent();
        toEvaluateActivity.setClass(getActivity(), EvaluateActivity.class);
        toEvaluateActivity.putExtra("tradeid", wayBillInfo.getTradeid());// 交易单号
        toEvaluateActivity.putExtra("topartyid", wayBillInfo.getTopartyid());// 接单方ID
        // Each address is joined from its province, city and region by TradeUtil.concatNonEmpty.
        String fromAdd = TradeUtil.concatNonEmpty(wayBillInfo.getFromprovince(), wayBillInfo.getFromcity(), wayBillInfo.getFromregion());
        String toAdd = TradeUtil.concatNonEmpty(wayBillInfo.getToprovince(), wayBillInfo.getTocity(), wayBillInfo.getToregion());
        toEvaluateActivity.putExtra("fromaddress", fromAdd);
        toEvaluateActivity.putExtra("toaddress", toAdd);
        toEvaluateActivity.putExtra("topartyname", wayBillInfo.getTopartyname());// 接单方名称
        toEvaluateActivity.putExtra("frompartyid", wayBillInfo.getFrompartyid());// 发单方ID
        toEvaluateActivity.putExtra("fromrealname", wayBillInfo.getFromrealname());// 发单方名称
        // Started with defaultRequestCode rather than evaluateRequestCode, so the
        // defaultRequestCode check in onActivityResult reloads the list after a RESULT_OK
        // evaluation.
        startActivityForResult(toEvaluateActivity, defaultRequestCode);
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

        // These screens reload the list only with RESULT_OK; a cancelled screen leaves it
        // unchanged.
        if(resultCode == Activity.RESULT_OK
                && (requestCode == evaluateRequestCode || requestCode == defaultRequestCode || requestCode == payRequestCode)){
            refresh();
        }

        // 1006 is not among the codes checked above, so a detail return reloads once, whatever its
        // result code.
        if(requestCode == detailRequestCode){
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Before onCreateView there is no view to refresh, so the refresh waits for
            // onViewCreated.
            if(rootView == null){
                pendingRefresh = true;
            }else{
                refresh();
            }
        }
    }
}
