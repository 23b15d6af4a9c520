/*
 * Applies one page of the insurance list result to the host activity. It stops the refresh
 * indicator, judges from the page size whether more pages remain, advances pageIndex on a full
 * page, and either replaces the adapter data on a reload or extends it on an append. The
 * empty-state header is removed first and added back only for an empty first page.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

import java.util.List;

/**
 * 投保列表分页请求回调接口
 */
class GoodsInsuranceListPageCallback extends ResultHandler {
    final GoodsInsuranceListActivity activity;//宿主
    /**
     * Expected items per page; a result of exactly this size is taken to mean another page may
     * follow.
     */
    final int pageSize;
    /**
     * true when loading a further page, false when reloading from the start.
     */
    final boolean append;

    GoodsInsuranceListPageCallback(GoodsInsuranceListActivity activity, Object data, int pageSize, boolean append) {
        super(data);
        this.activity = activity;
        this.pageSize = pageSize;
        this.append = append;
    }

    @Override
    public void onSuccess(Object object) {
        activity.refreshLayout.setRefreshing(false);
        // Removing first keeps the header from being added twice across reloads.
        activity.listView.removeHeaderView(activity.headerView);
        activity.goodsList = (List) object;
        if (activity.goodsList == null || activity.goodsList.size() <= 0) {
            if (append) {
                activity.refreshLayout.setHasMore(false, "没有更多保单了~");
            } else {
                activity.listView.addHeaderView(activity.headerView, null, false);
                activity.refreshLayout.setHasMore(false);
            }
        } else if (activity.goodsList.size() == pageSize) {
            activity.refreshLayout.setHasMore(true);
            activity.pageIndex++;
        } else {
            activity.refreshLayout.setHasMore(false, "没有更多保单了！");
        }
        if (!append) {
            // On a reload the adapter gets the list even when null or empty, clearing old rows; on
            // an append a null page adds nothing.
            activity.listAdapter.setData(activity.goodsList);
        } else if (activity.goodsList != null) {
            activity.listAdapter.addData(activity.goodsList);
        }
    }

    @Override
    public void onFailure(int code, String message) {
        activity.refreshLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(message)) {
            activity.showToast(message);
        }
    }
}
