/*
 * Shows a paged list of favourited merchants with pull-to-refresh. onCreate wires up the views and
 * listeners and posts an initial refresh task, and every later onResume puts the refresh layout
 * back into its refreshing state. requestFavorites asks for the page held in pageIndex, and the
 * answer arrives in onRequestResult under REQUEST_CODE_FAVORITES. A successful page either
 * replaces the rows (page 1) or is appended to them, while an empty or failed first page shows an
 * empty-state header instead.
 */
package com.bradeno.lbc.app.home;

import android.os.Bundle;
import android.view.View;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.LbcApi;
import com.bradeno.lbc.app.home.adapter.AttentionListAdapter;
import com.bradeno.lbc.common.base.BaseRefreshActivity;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.response.AttentionListResponse;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;

public class AttentionListActivity extends BaseRefreshActivity {

    LJRefreshListView listView;
    AttentionListAdapter adapter;

    /**
     * Page number for the next request, starting at 1; it only advances after a full page arrives,
     * and the value 1 decides whether rows are replaced and whether the empty/failure header may
     * appear.
     */
    int pageIndex = 1;

    /**
     * Tags favourites requests so onRequestResult can tell their responses apart from any others.
     */
    private final static int REQUEST_CODE_FAVORITES = 0x10;

    private LJTitleBar titleBar;
    private LJEmptyView emptyView;

    /**
     * Lets onResume skip the refresh on its first call, because onCreate has already posted the
     * initial refresh.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Resources2.Layout.activity_attention_list);
        listView = (LJRefreshListView) findViewById(Resources2.ColorRes.attention_list_view);
        titleBar = (LJTitleBar) findViewById(Resources2.ColorRes.title_bar);
        refreshLayout = (LJRefreshLayout) findViewById(Resources2.ColorRes.refresh_layout);
        // The empty view is not part of the layout; it is added as a list header only when needed,
        // so it can be removed again once rows arrive.
        emptyView = new LJEmptyView(this);
        emptyView.setIconResource(Resources2.Drawable2.ic_empty_attention);
        emptyView.setMessage("您还没有收藏的商户哦~");
        emptyView.setSubMessage("点击刷新");
        // The retry hint starts hidden; only the load-failure path of showEmptyState makes it
        // visible.
        emptyView.getSubMessageView().setVisibility(View.GONE);
        titleBar.setTitleText("我的收藏");
        bindListeners();
        adapter = new AttentionListAdapter(this, null);
        listView.setAdapter(adapter);
        // Posting runs the initial refresh from the view's message queue after onCreate returns,
        // not during it.
        refreshLayout.post(new AttentionRefreshTask(this));
    }

    private void bindListeners() {
        /** 设置下拉刷新及点击监听器 */
        refreshLayout.setRefreshListener(new AttentionListRefreshListener(this));
        listView.setOnItemClickListener(new AttentionListItemClickListener(this));
        emptyView.getSubMessageView().setOnClickListener(new AttentionListRefreshListener2(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 第一次不自动下拉刷新数据，否则会加载两次数据
        if (!firstResume) {
            refreshLayout.setRefreshing(true);
        }
        firstResume = false;
    }

    final void requestFavorites() {
        LbcApi.getInstance().selectMerchantListByMerchantIdArr(AttentionListActivity.this, pageIndex, new AttentionListResponse(), responseCallback, REQUEST_CODE_FAVORITES);
    }

    @Override
    protected void onRequestResult(boolean isSuccess, int requestCode, String msg, BaseResponse engineResponse) {
        super.onRequestResult(isSuccess, requestCode, msg, engineResponse);
        // 停止刷新
        refreshLayout.setRefreshing(false);
        if (!isSuccess) {
            // Only a failed first page with nothing already listed turns into the failure header
            // with the retry hint; any other failure just gets the toast below.
            if (pageIndex == 1 && requestCode == REQUEST_CODE_FAVORITES) {
                if (adapter.isEmpty()) {
                    showEmptyState(View.VISIBLE, msg, Resources2.Drawable2.ic_load_failed);
                }
            }
            showToast(msg);
        } else {
            if (requestCode == REQUEST_CODE_FAVORITES) {
                AttentionListResponse response = (AttentionListResponse) engineResponse;
                if (null != response.getData() && !response.getData().isEmpty()) {
                    // Rows have arrived, so any earlier empty or failure header is taken out
                    // before they are shown.
                    listView.removeHeaderView(emptyView);
                    if (pageIndex == 1) {
                        // A fresh first page replaces the old rows instead of being appended to
                        // them.
                        adapter.setData(new ArrayList<>());
                    }
                    // 服务器返回数据小于每页条目数视为加载完毕
                    if (response.getData().size() == ApiConfig.pageSizeLarge) {
                        refreshLayout.setHasMore(true);
                        pageIndex++;
                    } else {
                        refreshLayout.setHasMore(false);
                    }
                    adapter.addData(response.getData());
                } else {
                    // A null or empty page ends paging; the no-favourites header is shown only
                    // when it is page 1, with the retry hint hidden.
                    refreshLayout.setHasMore(false);
                    if (pageIndex == 1) {
                        showEmptyState(View.GONE, "您还没有收藏的商户哦~", Resources2.Drawable2.ic_empty_attention);
                    }
                }
            }
        }
    }

    /**
     * The visibility applies to the retry hint, and responseCode is used as a drawable resource
     * id. Removing the header before adding it keeps it from being added twice, and clearing the
     * adapter leaves the non-selectable header as the only row.
     */
    private void showEmptyState(int visibility, String emptyString, int responseCode) {
        /** 显示错误提示 */
        emptyView.getSubMessageView().setVisibility(visibility);
        emptyView.setMessage(emptyString);
        emptyView.setIconDrawable(getResources().getDrawable(responseCode));
        listView.removeHeaderView(emptyView);
        listView.addHeaderView(emptyView, null, false);
        adapter.setData(new ArrayList<>());
    }
}
