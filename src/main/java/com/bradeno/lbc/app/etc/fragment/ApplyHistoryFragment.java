/*
 * Shows the user's card application records as a paged, pull-to-refresh list. page holds the last
 * page requested. loadPage increments it before each request, and onResponse either appends the
 * returned items to records (clearing them first for page 1) or rolls page back on failure. The
 * adapter is bound once to the same records list, so changes appear only after
 * notifyDataSetChanged. The empty and error states share one empty-view widget.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bradeno.lbc.R2;
import com.bradeno.lbc.api.LbcApiClient;
import com.bradeno.lbc.app.etc.adapter.ApplyListAdapter;
import com.bradeno.lbc.biz.lbcApi.applyetccardcs.response.EtcApplyRecordResponse;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.view.LJEmptyView;
import com.bradeno.view.LJRefreshLayout;
import com.bradeno.view.LJRefreshListView;
import com.bradeno.view.LJTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 申请历史界面
 */

public class ApplyHistoryFragment extends AlertDialogFragment {

    // 查询申请记录的请求码
    private final int applyRecordRequestCode = 17;
    // 获取list数据时的单页数量
    private static final int PAGE_SIZE = 10;

    // Views
    private LJRefreshListView listView = null;
    private ApplyListAdapter adapter = null;
    // 列表显示的申请记录
    List<ApplyListAdapter.IApplyHistoryItem> records = new ArrayList<>();
    // 申请历史页码
    int page = 0;

    /**
     * Both listeners are built with this fragment and are attached to the list and the adapter in
     * initViews.
     */
    AdapterView.OnItemClickListener itemClickListener = new ApplyRecordItemClickListener(this);

    ApplyListAdapter.ApplyItemListener adapterCallback = new ApplyHistoryItemListener(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R2.layout.fragment_apply_history, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up through getView(), so initViews must run after the layout is
        // inflated, which is why it runs here in onViewCreated.
        initViews();
        trackEvent("etcApplyRecord", "办卡记录");
    }

    private void initViews() {
        LJTitleBar titleBar = (LJTitleBar) this.getView().findViewById(R2.id.title_bar);
        titleBar.setTitle("申请历史");
        titleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateBack();
            }
        });

        refreshLayout = (LJRefreshLayout) getView().findViewById(R2.id.refresh_layout);
        listView = (LJRefreshListView) getView().findViewById(R2.id.list_view);

        adapter = new ApplyListAdapter(getContext());
        adapter.setItems(records);
        adapter.setItemClickListener(adapterCallback);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        refreshLayout.setOnRefreshListener(new LJRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(boolean up) {
                // A pull-down refresh (up is false) resets page to 0, so loadPage requests page 1
                // and the list is rebuilt; a load-more pull keeps page and asks for the next one.
                if (!up) {
                    page = 0;
                }
                loadPage();
            }
        });

        listView.setDivider(null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posted to the refresh layout's queue and run whether the fragment is being hidden or
        // shown, resetting page so the next load starts again from page 1.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                page = 0;
                refreshLayout.setRefreshing(true);
            }
        });
    }

    /**
     * 显示空界面
     */
    private void showEmptyView(boolean show, String message) {
        // The view may already be gone when a late response arrives, so nothing is touched without
        // it.
        if (getView() != null) {
            LJEmptyView emptyView = (LJEmptyView) getView().findViewById(R2.id.empty_view);
            if (show) {
                emptyView.setImage(getResources().getDrawable(R2.drawable.ic_empty_apply_record));
                emptyView.setMessage(TextUtils.isEmpty(message) ? "没有申请记录" : message);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示错误界面
     */
    private void showErrorView(String message) {
        if (getView() != null) {
            LJEmptyView emptyView = (LJEmptyView) getView().findViewById(R2.id.empty_view);
            // With nothing listed, the error fills the screen; with records already shown, they
            // stay visible and the error appears only as a message.
            if (records.isEmpty()) {
                emptyView.setImage(getResources().getDrawable(R2.drawable.ic_load_error));
                emptyView.setMessage(TextUtils.isEmpty(message) ? "未知错误" : message);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                showErrorMessage(TextUtils.isEmpty(message) ? "未知错误" : message);
            }
        }
    }

    final void loadPage() {
        // Pre-increment: page 0 requests page 1, page 1 requests page 2, and onResponse reads the
        // incremented value.
        LbcApiClient.getInstance().queryApplyEtcCardPageByPlate(getContext(), "", ++page, goodsTypeTable, applyRecordRequestCode, new EtcApplyRecordResponse());
    }

    @Override
    protected void onResponse(boolean netWorkOk, int requestCode, String message, BaseResponse response) {
        super.onResponse(netWorkOk, requestCode, message, response);
        if (requestCode == applyRecordRequestCode) {
            if (response.isSuccess()) {

                EtcApplyRecordResponse record_response = (EtcApplyRecordResponse) response;
                // Page 1 replaces the list, so a refresh does not duplicate earlier rows.
                if (page == 1) {
                    records.clear();
                }

                if (record_response.getData() != null) {
                    records.addAll(record_response.getData());
                }

                adapter.notifyDataSetChanged();
                refreshLayout.setRefreshing(false);
                // Load-more stays on only while every requested page came back full: after page 2
                // with 20 records it is enabled, but with 17 it is disabled since 17 < 2 * 10.
                if (records.size() >= (page * PAGE_SIZE)) {
                    refreshLayout.setLoadMoreEnabled(true);
                } else {
                    refreshLayout.setLoadMoreEnabled(false);
                }

                // The server message, if any, replaces the default no-records text.
                showEmptyView(records.size() == 0, response.getMsg());
            } else {
                // Undoes the increment made in loadPage, so a retry asks for the same page again.
                page--;
                showErrorView(!TextUtils.isEmpty(response.getMsg()) ? response.getMsg() : "查询申请记录失败");
            }
        }
    }
}
