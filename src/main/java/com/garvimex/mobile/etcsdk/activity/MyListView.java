/*
 * Loads the user's orders page by page from the order list service and shows them as text rows.
 * onCreate installs a widget MyListView with the listview id as content before super.onCreate,
 * then adds a pull-down header, the adapter and the listeners, and loads the first page.
 * loadOrders is guarded by busy; every request ends in loadDone, which clears refreshing and
 * isLoading and posts a ResetFlagRunnable after LOAD_PAUSE. showOrders appends each page to orders
 * and copies the whole list into items.
 */
package com.garvimex.mobile.etcsdk.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvimex.mobile.baseactivity.ParentActivityListview;
import com.garvimex.mobile.callback.LoadingHttpCallback;
import com.garvimex.mobile.etcsdk.entity.OrderEntity;
import com.garvimex.mobile.net.ApiClient;
import com.garvimex.mobile.net.ApiConfig;
import com.garvimex.mobile.net.RequestJson;
import com.garvimex.mobile.resources.ResourceIds;
import com.garvimex.mobile.util.Logger;
import com.garvimex.mobile.util.json.JsonFieldReader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's ETC orders, newest first, a page at a time: pull down to refresh, scroll to the end
 * for the next page, tap a recharge order for its detail.
 */
public class MyListView extends ParentActivityListview {

    /** time after a load before the next one may start, in milliseconds */
    private static final int LOAD_PAUSE = 500;

    /**
     * Every order loaded so far, across pages; cleared only when a refresh answer arrives.
     */
    final List<Object> orders = new ArrayList<Object>();
    /**
     * Page number sent in the request; loadNextPage copies pageIndex into it.
     */
    int page = 1;
    boolean refreshing;
    /**
     * Nothing in this class sets it back to false; while it is true, loadOrders returns without a
     * request.
     */
    boolean busy;
    private ListItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.garvimex.mobile.widget.MyListView list = new com.garvimex.mobile.widget.MyListView(this);
        list.setId(ResourceIds.Id.listview);
        setContentView(list);
        super.onCreate(savedInstanceState);
        titleText.setText("我的订单");
        TextView header = new TextView(this);
        header.setText("下拉刷新");
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 16, 0, 16);
        listView.addHeaderView(header);
        adapter = new OrderAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OrderItemClickListener(this));
        listView.setOnRefreshListener(new MyListViewRefreshListener(this));
        loadOrders();
    }

    @Override
    public void loadNextPage() {
        page = pageIndex;
        loadOrders();
    }

    /** asks the order service for the page; a refresh starts again at page 1 */
    void loadOrders() {
        // A second call while a load is under way, such as a scroll during a refresh, is dropped
        // rather than queued.
        if (busy) {
            return;
        }
        busy = true;
        isLoading = true;
        if (refreshing) {
            pageIndex = 1;
        }
        String body = RequestJson.buildParams(new String[][]{{"pageIndex", String.valueOf(page)}, {"pageSize", String.valueOf(pageSize)}}).toString();
        try {
            ApiClient.postJson(this, body, ApiConfig.baseUrl + "/app/order/list", new LoadingHttpCallback(this, loadingLayout) {
                @Override
                public void onSuccess(String response) {
                    showOrders(response);
                    loadDone();
                }

                @Override
                public void handleErrorResponse(JSONObject error) {
                    super.handleErrorResponse(error);
                    loadDone();
                }

                @Override
                public void onFailure(com.garvimex.mobile.lib.exception.HttpException exception, String s) {
                    super.onFailure(exception, s);
                    loadDone();
                }
            });
        } catch (Exception e) {
            Logger.error(e.toString());
            // A request that throws before it is sent still calls loadDone, so refreshing and
            // isLoading are cleared.
            loadDone();
        }
    }

    private void showOrders(String response) {
        try {
            // Expects the orders under body.list; a missing key throws JSONException, which is
            // logged and leaves the shown list as it was.
            JSONArray list = new JSONObject(response).getJSONObject("body").getJSONArray("list");
            // A refresh answer replaces the accumulated orders; any other answer appends to them.
            if (refreshing) {
                orders.clear();
            }
            for (int i = 0; i < list.length(); i++) {
                JSONObject order = list.getJSONObject(i);
                OrderEntity entity = new OrderEntity(JsonFieldReader.getString(order, "paidAmount"),
                        JsonFieldReader.getString(order, "payableAmount"), JsonFieldReader.getString(order, "discountAmount"),
                        JsonFieldReader.getString(order, "cardNo"), JsonFieldReader.getString(order, "plateNum"),
                        JsonFieldReader.getString(order, "state"));
                entity.setType(JsonFieldReader.getString(order, "type"));
                entity.setSeqNo(JsonFieldReader.getString(order, "seqNo"));
                orders.add(entity);
            }
            // A full page means more may follow: with pageSize 10, a page of 10 rows sets hasMore
            // and a page of 7 clears it.
            hasMore = list.length() == pageSize;
            // items is rebuilt from all orders on each answer, and totalCount is that full count,
            // not the page's.
            items.clear();
            items.addAll(orders);
            totalCount = orders.size();
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            Logger.log(e.toString());
        }
    }

    private void loadDone() {
        refreshing = false;
        isLoading = false;
        // Posted on the main looper, so the runnable runs on the UI thread LOAD_PAUSE ms later
        // whatever thread delivered the answer.
        new Handler(Looper.getMainLooper()).postDelayed(new ResetFlagRunnable(this), LOAD_PAUSE);
    }

    private class OrderAdapter extends ListItemAdapter {

        @Override
        public View createItemView(int position, View view) {
            OrderEntity order = (OrderEntity) items.get(position);
            // Rows reuse a TextView when the list hands one back; padding is in raw pixels and the
            // state text comes from Logger.getStateText.
            TextView text = view instanceof TextView ? (TextView) view : new TextView(MyListView.this);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            text.setPadding(24, 20, 24, 20);
            text.setLayoutParams(new android.widget.AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            text.setText("订单 " + order.getSeqNo() + "\n" + order.getPlateNum() + "  " + order.getCardNo()
                    + "\n实付 " + order.getPaidAmount() + " 元  " + Logger.getStateText(order.getState()));
            return text;
        }
    }
}
