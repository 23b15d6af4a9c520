/*
 * Shows the user's online-payment orders in a paged list filtered by four status tabs, and opens a
 * screen chosen by order type when an order is tapped. Tab selection, pull-to-refresh and the
 * empty view's retry link are handled by separate listener classes that act on this activity's
 * package-visible fields. loadOrders builds the list request from statusFilter and page, and every
 * network reply comes back through onRequestResult, keyed by request type. A broadcast receiver
 * registered in initData and removed in onDestroy patches the status of an order already in the
 * list when another screen reports a change.
 */
package com.bradeno.lbc.app.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.lbc.R;
import com.bradeno.lbc.api.LbcApi;
import com.bradeno.lbc.api.OrderPayApi;
import com.bradeno.lbc.app.etc.RechargeDetailActivity;
import com.bradeno.lbc.app.order.adapter.OnlinePaymentOrderAdapter;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.OnlinePaymentOrderEntity;
import com.bradeno.lbc.http.response.OnlinePaymentOrderResponse;
import com.bradeno.view.LJAverageTabView;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;
import com.bradeno.view.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseRefreshActivity {
    private LJAverageTabView tabView;
    // 汇款被退回的提示
    private TextView refundHint;
    /**
     * Request types passed with API calls so onRequestResult can tell the replies apart; the 0x2x
     * values below are activity request codes checked in onActivityResult instead.
     */
    private static final int requestList = 0x10;
    private static final int requestRefresh = 0x11;
    private static final int requestRefund = 0x12; // 查询被退回的订单数
    static final int requestPayResult = 0x20;
    private static final int requestDetailResult = 0x21;

    LJRefreshListView listView;
    LJEmptyView emptyView;
    TextView headerView;

    OnlinePaymentOrderAdapter adapter;
    /**
     * Mirrors the orders added to the adapter so the status broadcast can find and patch entries;
     * it is cleared together with the adapter when page 1 reloads with data.
     */
    List<OnlinePaymentOrderEntity> orders;
    // 当前订单
    OnlinePaymentOrderEntity currentOrder;
    // 页数
    int page = 1;
    // 筛选条件
    String statusFilter = "";
    /**
     * Tab entries built in initData; each value is the comma-separated status list that becomes
     * statusFilter, and the first tab's empty value means no filter.
     */
    private List<ListItem> tabItems;
    private OrderStatusChangeListener statusReceiver = null;
    /**
     * Created at field initialisation, so it exists before initView hands it to the adapter.
     */
    private OnlinePaymentOrderAdapter.OrderActionListener itemListener = new OrderListActionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        trackEvent("orderList", "进入订单列表");

        // The ad event is sent only in ad builds of the app.
        if (ApiConfig.isAdApp()) {
            trackAdEvent(647, (Map) null);
        }

        // initData must run first because initView passes tabItems to the tab view.
        initData();
        initView();
    }

    private void initView() {
        tabView = (LJAverageTabView) this.findViewById(R.id.tab_view);
        tabView.setItems(tabItems);
        // Selecting tab 0 matches the default empty statusFilter.
        tabView.setCurrentItem(0, true);
        tabView.setOnTabSelectListener(new OrderListTabListener(this));

        refundHint = (TextView) findViewById(R.id.refund_hint);

        refreshLayout = (LJRefreshLayout) findViewById(R.id.refresh_layout);
        listView = (LJRefreshListView) findViewById(R.id.list_view);
        LJTitleBar titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        titleBar.setBackVisible(false);
        // The adapter starts with no data; rows arrive through addData after the first list reply.
        adapter = new OnlinePaymentOrderAdapter(this, null, itemListener);
        listView.setAdapter(adapter);

        // 列表顶部的占位
        headerView = new TextView(this);

        // The spacer header takes its height and colour from resources and holds no content.
        int h = getResources().getDimensionPixelSize(R.dimen.list_header_height);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h);
        headerView.setLayoutParams(layoutParams);
        headerView.setBackgroundColor(getResources().getColor(R.color.list_header_background));
        listView.addHeaderView(headerView);

        // 空图标占位
        emptyView = new LJEmptyView(this);
        emptyView.setMessage("还没有订单哦~");
        emptyView.setIconDrawable(getResources().getDrawable(R.drawable.ic_empty_order));
        emptyView.setSubMessage("点击刷新");
        // The "点击刷新" link stays hidden until a failed first load shows it through showEmptyState.
        emptyView.getSubMessageView().setVisibility(View.GONE);

        refreshLayout.setOnRefreshListener(new OrderListRefreshListener(this));
        emptyView.getSubMessageView().setOnClickListener(new OrderListRefreshClickListener(this));
        listView.setOnItemClickListener(new OrderListItemClickListener(this));
        // The 全部 tab's orders load when the list opens.
        refreshLayout.setRefreshing(true);

    }

    private void initData() {
        orders = new ArrayList<OnlinePaymentOrderEntity>();
        tabItems = new ArrayList<>();
        ListItem tabItem = new ListItem();
        tabItem.setTitle("全部");
        tabItem.setValue("");
        tabItems.add(tabItem);

        tabItem = new ListItem();
        tabItem.setTitle("待付款");
        // These filter values are matched literally in loadOrders, so changing one here needs the
        // same change there.
        tabItem.setValue("1,2,11,12");
        tabItems.add(tabItem);

        tabItem = new ListItem();
        tabItem.setTitle("待服务");
        tabItem.setValue("7");
        tabItems.add(tabItem);

        tabItem = new ListItem();
        tabItem.setTitle("待提货");
        tabItem.setValue("3");
        tabItems.add(tabItem);

        // 注册订单状态广播
        statusReceiver = new OrderStatusChangeListener();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ApiConfig.ACTION_ORDER_STATUS_CHANGED);
        // Registered once per activity instance and released in onDestroy.
        registerReceiver(statusReceiver, filter);
    }

    void openOrderDetail(OnlinePaymentOrderEntity data) {
        // Chooses the screen by ordertype: "1" opens OrderResultActivity, "2" the goods result,
        // "0" or "4" OrderDetailActivity, and "3" the recharge detail, which takes only the order
        // number; any other type opens nothing. Screens are started without a request code, so
        // onActivityResult does not hear back from them.
        if ("1".equals(data.getOrdertype())) {
            Intent intent = new Intent(this, OrderResultActivity.class);
            intent.putExtra("orderNo", data.getOrderno());
            intent.putExtra("merchantCode", data.getMerchantid());
            startActivity(intent);
        } else if ("2".equals(data.getOrdertype())) {
            // 跳转到商品订单结果页
            Intent intent = new Intent(this, GoodsOrderResultActivity.class);
            intent.putExtra("orderNo", data.getOrderno());
            intent.putExtra("merchantCode", data.getMerchantid());
            startActivity(intent);
        } else if ("0".equals(data.getOrdertype()) || "4".equals(data.getOrdertype())) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("orderNo", data.getOrderno());
            intent.putExtra("merchantCode", data.getMerchantid());
            startActivity(intent);
        } else if ("3".equals(data.getOrdertype())) {
            Intent intent = new Intent(this, RechargeDetailActivity.class);
            intent.putExtra("orderNo", data.getOrderno());
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns leave the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }

        // A confirmed return from payment or detail reloads the list with the same call used at
        // start-up.
        if (requestCode == requestPayResult || requestCode == requestDetailResult) {
            // 返回后刷新列表
            refreshLayout.setRefreshing(true);
        }

    }

    final void loadOrders() {
        showLoading("");
        // Maps the tab filter to the identity parameter: "3" gives "2", "7" gives "1", "1,2,11,12"
        // gives "0,2", and the 全部 tab or any other value gives "0,1,2". For example, on 待服务
        // statusFilter is "7", so the request sends identity "1" with status "7".
        String identity = "3".equals(statusFilter) ? "2" : "7".equals(statusFilter)
                ? "1" : "1,2,11,12".equals(statusFilter) ? "0,2" : "0,1,2";
        LbcApi.getInstance().getOnlinePaymentOrdersList(this, identity, page, statusFilter,
                new OnlinePaymentOrderResponse(), requestCallback, requestList);
    }

    /**
     * 查询被退回的订单数
     */
    final void queryRefund() {
        // The count comes back in onRequestResult under requestRefund and drives refundHint.
        OrderPayApi.getInstance().getReturnOrderCount(this, new BaseResponse(), requestCallback, requestRefund);
    }

    @Override
    protected void onRequestResult(boolean success, int requestType, String message, BaseResponse response) {
        super.onRequestResult(success, requestType, message, response);
        // Any reply ends the refresh spinner; a successful requestRefresh reply turns it back on
        // below.
        refreshLayout.setRefreshing(false);

        if (!success) {
            // A failed first-page list load shows the failure empty view only when nothing is
            // displayed, and a failed later page keeps the rows already shown; the toast appears
            // for every failure.
            if (page == 1&&requestType == requestList) {
                if (adapter.isEmpty()) {
                    showEmptyState(View.VISIBLE, message, R.drawable.ic_load_failed);
                }
            }
            showToast(message);

        } else {
            if (requestType == requestRefresh) {
                refreshLayout.setRefreshing(true);
            } else if (requestType == requestList) {
                OnlinePaymentOrderResponse o = (OnlinePaymentOrderResponse) response;
                if (o.getData() != null && !o.getData().isEmpty()) {
                    // A fresh first page replaces the old rows and removes any empty-view header
                    // left by an earlier empty or failed load.
                    if (page == 1) {
                        adapter.setData(new ArrayList<OnlinePaymentOrderEntity>());
                        orders.clear();
                        listView.removeHeaderView(emptyView);
                    }
                    // Only a full page of exactly ApiConfig.pageSizeLarge rows advances page and
                    // enables load-more, so page names the next page to fetch; a full page 1 makes
                    // page 2, while a shorter page leaves page unchanged and stops load-more.
                    if (o.getData().size() == ApiConfig.pageSizeLarge) {
                        page += 1;
                        refreshLayout.setLoadMoreEnabled(true);
                    } else {
                        // 没有下一页
                        refreshLayout.setLoadMoreEnabled(false);
                    }
                    adapter.addData(o.getData());
                    orders.addAll(o.getData());
                } else {
                    // 页面为空的处理
                    refreshLayout.setLoadMoreEnabled(false);
                    // An empty first page shows the empty view without the retry link; an empty
                    // later page only stops load-more.
                    if (page == 1) {
                        showEmptyState(View.GONE, "还没有订单哦~", R.drawable.ic_empty_order);

                    }
                }
            } else if (requestType == requestRefund) {
                LogUtil.d("dev","退回订单个数"+response.getCount());
                // A positive count shows the hint with the number; zero hides it.
                if (response.getCount() > 0) {
                    // 有被退回的汇款
                    refundHint.setText("您有" + response.getCount() + "笔汇款信息被退回，请及时确认重发");
                    refundHint.setVisibility(View.VISIBLE);
                } else {
                    refundHint.setVisibility(View.GONE);
                    // Removing and re-adding moves the spacer to the end of the list's headers,
                    // after any empty-view header.
                    listView.removeHeaderView(headerView);
                    listView.addHeaderView(headerView);

                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when initData created a receiver.
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }
    }

    /**
     * Disables load-more, clears the rows and shows emptyView as a list header with the given
     * message, icon and retry-link visibility.
     */
    private void showEmptyState(int visibility, String message, int resID) {
        refreshLayout.setLoadMoreEnabled(false);
        emptyView.getSubMessageView().setVisibility(visibility);
        emptyView.setMessage(message);
        emptyView.setIconDrawable(getResources().getDrawable(resID));
        // Removing first keeps emptyView from being added twice, and false adds it as a
        // non-selectable header.
        listView.removeHeaderView(emptyView);
        listView.addHeaderView(emptyView, null, false);
        adapter.setData(new ArrayList<OnlinePaymentOrderEntity>());
    }

    // 处理订单状态变更广播
    public class OrderStatusChangeListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores other actions and the case where the order list does not exist yet.
            if (intent == null || !ApiConfig.ACTION_ORDER_STATUS_CHANGED.equals(intent
                    .getAction()) || orders == null) {
                return;
            }
            String orderNo = intent.getStringExtra("orderNo");
            String status = intent.getStringExtra("orderStatus");
            String statusName = intent.getStringExtra("orderStatusName");

            // Only the first order with the matching number is updated, and setData with the same
            // list redraws the rows; a missing orderNo extra matches nothing.
            for (OnlinePaymentOrderEntity o : orders) {
                if (o.getOrderno().equals(orderNo)) {
                    o.setStatus(status);
                    o.setStatusname(statusName);
                    adapter.setData(orders);
                    break;
                }
            }
        }
    }

}
