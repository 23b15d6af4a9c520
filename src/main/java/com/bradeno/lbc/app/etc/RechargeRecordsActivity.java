/*
 * Lists the user's ETC recharge orders page by page, filtered by a tab whose value ("" for all,
 * "1" or "8") is sent as the status filter. requestOrders asks for page pageNo, and onResponse
 * appends the result and advances pageNo only after a full page. When there is nothing to show,
 * showEmptyState swaps in a header view. The first page of the unfiltered list is kept in
 * allOrders, so switching back to the all tab redraws without a request. Status changes reported
 * by broadcast or by an activity result are written into the matching entry of orders, and the
 * adapter is refreshed.
 */
package com.bradeno.lbc.app.etc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bradeno.lbc.R;
import com.bradeno.lbc.api.LbcApi;
import com.bradeno.lbc.app.etc.adapter.OrderPaymentAdapter;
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

public class RechargeRecordsActivity extends BaseRefreshActivity
{
    /**
     * REQUEST_ORDER_LIST and REQUEST_LIST_REFRESH are matched in onResponse; REQUEST_ORDER_DETAIL
     * and REQUEST_ORDER_CANCEL are matched in onActivityResult.
     */
    private static final int REQUEST_ORDER_LIST = 16;
    private static final int REQUEST_LIST_REFRESH = 17;
    private static final int REQUEST_ORDER_DETAIL = 34;
    private static final int REQUEST_ORDER_CANCEL = 35;

    private LJTitleBar titleBar;

    LJRefreshListView listView;

    /**
     * Next page to request, starting at 1; a filter change resets it to 1, and it advances only
     * after a full page arrives.
     */
    int pageNo = 1;

    /**
     * Orders currently shown for the active filter; this same list object is handed to the adapter
     * and changed in place.
     */
    List<OnlinePaymentOrderEntity> orders;

    OnlinePaymentOrderEntity currentOrder;

    private LJAverageTabView tabView;

    LJEmptyView emptyView;

    OrderPaymentAdapter orderAdapter;

    /**
     * Holds only the first page of the unfiltered list; later pages are not added, so a switch
     * back to all shows at most one page and re-enables loading more from page 2.
     */
    private List<OnlinePaymentOrderEntity> allOrders;

    /**
     * An empty string means all statuses; otherwise this holds the value of the selected tab.
     */
    private String statusFilter = "";

    private OrderStatusChangeListener statusReceiver = null;

    private OrderPaymentAdapter.OrderActionListener adapterListener = new RecordsOrderActionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_records);
        setPageStatistics("etcRechargeRecord", "ETC订单列表");
        initViews();
        setupList();
        // Posting the first load to the refresh layout runs it after onCreate returns, once the
        // views and list are set up.
        refreshLayout.post(new RecordsRefreshRunnable(this));

        statusReceiver = new OrderStatusChangeListener();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ApiConfig.ACTION_ORDER_STATUS_CHANGED);
        // From API 33 on, the receiver is registered as not exported, so only broadcasts from this
        // app reach it; onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            registerReceiver(statusReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else
        {
            registerReceiver(statusReceiver, intentFilter);
        }
    }

    private void initViews()
    {
        refreshLayout = (LJRefreshLayout) findViewById(R.id.refresh_layout);
        listView = (LJRefreshListView) findViewById(R.id.list_view);

        // A plain coloured spacer sits at the top of the list as its first header.
        TextView headerView = new TextView(this);
        int headerHeight = getResources().getDimensionPixelSize(R.dimen.list_header_height);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                headerHeight));
        headerView.setBackgroundColor(getResources().getColor(R.color.list_header_bg));
        listView.addHeaderView(headerView);

        emptyView = new LJEmptyView(this);
        emptyView.setMessage("您还没有ETC充值记录哦～");
        emptyView.setIconResource(R.drawable.empty_records_icon);
        emptyView.setSubMessage("点击刷新");
        // The refresh link stays hidden until a failed first-page load shows it through
        // showEmptyState.
        emptyView.getSubMessageView().setVisibility(View.GONE);
        emptyView.getSubMessageView().setOnClickListener(new RecordsRefreshClickListener(this));

        titleBar = (LJTitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle("充值记录");
        titleBar.setLeftVisible(false);

        // Tab values become statusFilter: "" for all, then "1" and "8".
        List<ListItem> items = new ArrayList<ListItem>();
        ListItem item1 = new ListItem();
        item1.setName("全部");
        item1.setValue("");
        items.add(item1);
        ListItem item2 = new ListItem();
        item2.setName("待付款");
        item2.setValue("1");
        items.add(item2);
        ListItem item3 = new ListItem();
        item3.setName("充值中");
        item3.setValue("8");
        items.add(item3);
        tabView = (LJAverageTabView) findViewById(R.id.tab_view);
        tabView.setItems(items);
        tabView.setCurrentItem(0, true);
        tabView.setOnTabSelectListener(new RecordsTabSelectListener(this));
    }

    final void filterByStatus(String statusKey)
    {
        statusFilter = statusKey;
        pageNo = 1;
        orders.clear();
        // Only the all tab with a non-empty cache is served without a request; pageNo becomes 2
        // when the cache holds exactly one full page, so the next load-more fetches page 2.
        if (TextUtils.isEmpty(statusFilter) && !allOrders.isEmpty())
        { // all
            listView.removeHeaderView(emptyView);
            orders.addAll(allOrders);
            orderAdapter.setData(orders);
            if (allOrders.size() == ApiConfig.pageSizeLarge)
            {
                pageNo++;
                refreshLayout.setLoadMoreEnabled(true);
            } else
            {
                refreshLayout.setLoadMoreEnabled(false);
            }
        } else
        { // 状态筛选 || allOrders.isEmpty()
            // Any other filter, or an empty cache, shows an empty list with load-more off and puts
            // the layout into its refreshing state until a response arrives.
            orderAdapter.setData(orders);
            refreshLayout.setLoadMoreEnabled(false);
            refreshLayout.setRefreshing(true);
        }
    }

    private void setupList()
    {
        orders = new ArrayList<OnlinePaymentOrderEntity>();
        allOrders = new ArrayList<OnlinePaymentOrderEntity>(); // 记录全部状态下的订单，以备快速秀出
        orderAdapter = new OrderPaymentAdapter(this, orders, adapterListener);
        listView.setAdapter(orderAdapter);

        refreshLayout.setRefreshListener(new RecordsRefreshLayoutListener(this));

        listView.setOnItemClickListener(new RecordsItemClickListener(this));
    }

    /**
     * Opens the detail screen with startActivity, so it returns no result to onActivityResult.
     */
    void openOrderDetail(OnlinePaymentOrderEntity order)
    {
        Intent intent = new Intent(this, RechargeDetailActivity.class);
        intent.putExtra("orderNo", order.getOrderno());
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ORDER_DETAIL || requestCode == REQUEST_ORDER_CANCEL)
        {
            if (resultCode == RESULT_OK && data != null)
            {
                String status = data.getStringExtra("status");
                String statusName = data.getStringExtra("statusName");
                String orderNo = data.getStringExtra("orderNo");
                // The first order with the returned number gets the new status and name; the
                // adapter is refreshed even when no order matched.
                if (orders != null)
                {
                    for (OnlinePaymentOrderEntity order : orders)
                    {
                        if (order.getOrderno().equals(orderNo))
                        {
                            order.setStatus(status);
                            order.setStatusname(statusName);
                            break;
                        }
                    }
                    orderAdapter.setData(orders);
                }
            }
        }
    }

    final void requestOrders()
    {
        // pageNo and statusFilter decide which page and filter are fetched; the response comes
        // back in onResponse as REQUEST_ORDER_LIST.
        LbcApi.getInstance().getOnlinePaymentOrdersList(this, "3", pageNo, statusFilter,
            new OnlinePaymentOrderResponse(), responseCallback, REQUEST_ORDER_LIST);
    }

    @Override
    protected void onResponse(boolean success, int requestCode, String msg, BaseResponse response)
    {
        super.onResponse(success, requestCode, msg, response);
        // The refresh indicator is cleared on every response before the response is handled.
        refreshLayout.setRefreshing(false);
        if (!success)
        {
            // A failed first-page load replaces the list with the error state only when nothing is
            // shown yet; otherwise the old rows stay and only the toast appears.
            if (pageNo == 1 && requestCode == REQUEST_ORDER_LIST)
            {
                if (orderAdapter.isEmpty())
                {
                    showEmptyState(View.VISIBLE, msg, R.drawable.load_failed_icon);
                }
            }
            showToast(msg);
        } else
        {
            if (requestCode == REQUEST_LIST_REFRESH)
            {
                // A successful REQUEST_LIST_REFRESH turns the refreshing state back on.
                refreshLayout.setRefreshing(true);

            } else if (requestCode == REQUEST_ORDER_LIST)
            {
                OnlinePaymentOrderResponse orderRes = (OnlinePaymentOrderResponse) response;
                // A first page replaces the current rows and, for the all filter, also resets the
                // cache.
                if (pageNo == 1)
                {
                    orders.clear();
                    if (TextUtils.isEmpty(statusFilter))
                    {
                        allOrders.clear();
                    }
                }

                // A null or empty page turns off load-more; on page 1 it also shows the no-records
                // message with the refresh link hidden.
                if (orderRes.getData() == null || orderRes.getData().isEmpty())
                {
                    refreshLayout.setLoadMoreEnabled(false);
                    if (pageNo == 1)
                    {
                        showEmptyState(View.GONE, "您还没有ETC充值记录哦～", R.drawable.empty_records_icon);
                    }
                } else
                {
                    if (pageNo == 1 && TextUtils.isEmpty(statusFilter))
                    { // 全部状态，且是首页，缓存
                        allOrders.addAll(orderRes.getData());
                    }
                    orders.addAll(orderRes.getData());
                    // A full page means more may follow: with pageNo 1 and a page of exactly
                    // pageSizeLarge items, pageNo becomes 2 and load-more is enabled, while a
                    // shorter page ends paging.
                    if (orderRes.getData().size() == ApiConfig.pageSizeLarge)
                    {
                        pageNo++;
                        refreshLayout.setLoadMoreEnabled(true);
                    } else
                    {
                        refreshLayout.setLoadMoreEnabled(false);
                    }
                }
                orderAdapter.setData(orders);
            }
        }
    }

    private void showEmptyState(int subMessageVisibility, String message, int imageResId)
    {
        // The empty view is removed before it is added, so repeated calls leave a single
        // non-selectable header; the adapter gets a fresh empty list while orders keeps its
        // contents.
        refreshLayout.setLoadMoreEnabled(false);
        emptyView.getSubMessageView().setVisibility(subMessageVisibility);
        emptyView.setMessage(message);
        emptyView.setIconDrawable(getResources().getDrawable(imageResId));
        listView.removeHeaderView(emptyView);
        listView.addHeaderView(emptyView, null, false);
        orderAdapter.setData(new ArrayList<OnlinePaymentOrderEntity>());
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (statusReceiver != null)
        {
            unregisterReceiver(statusReceiver);
        }
    }

    /**
     * Writes the broadcast's status and status name into the order with the same number, and
     * refreshes the adapter only when an order matched.
     */
    public class OrderStatusChangeListener extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent != null && ApiConfig.ACTION_ORDER_STATUS_CHANGED.equals(intent.getAction()))
            {
                if (orders != null)
                {
                    String changedOrderNo = intent.getStringExtra("orderNo");
                    String changedOrderStatus = intent.getStringExtra("orderStatus");
                    String changedOrderStatusName = intent.getStringExtra("orderStatusName");
                    for (OnlinePaymentOrderEntity order : orders)
                    {
                        if (order.getOrderno().equals(changedOrderNo))
                        {
                            order.setStatus(changedOrderStatus);
                            order.setStatusname(changedOrderStatusName);
                            orderAdapter.setData(orders);
                            break;
                        }
                    }
                }
            }
        }
    }
}
