package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;

import java.util.List;

class CarInsurancePageCallback extends ResultHandler {

    final CarInsuranceListActivity activity;
    final int pageSize;
    final boolean loadMore;

    CarInsurancePageCallback(CarInsuranceListActivity activity, Object target, int pageSize, boolean loadMore) {
        super(target);
        this.activity = activity;
        this.pageSize = pageSize;
        this.loadMore = loadMore;
    }

    @Override
    public void onSuccess(Object result) {
        activity.refreshLayout.setRefreshing(false);
        // The header is removed first, so adding it again below never stacks a second copy.
        activity.listView.removeHeaderView(activity.topHeaderView);
        activity.insuranceInfos = (List) result;
        if (activity.insuranceInfos != null && activity.insuranceInfos.size() > 0) {
            // A full page means more rows may follow. With a pageSize of 10, ten rows enable
            // load-more and move pageNum from 1 to 2, while seven rows disable it and show the end
            // message.
            if (activity.insuranceInfos.size() == pageSize) {
                activity.refreshLayout.setLoadMoreEnabled(true);
                activity.pageNum++;
            } else {
                activity.refreshLayout.setLoadMoreEnabled(false, "没有更多保单了！");
            }
        } else {
            if (!loadMore) {
                activity.listView.addHeaderView(activity.topHeaderView, null, false);
                activity.refreshLayout.setLoadMoreEnabled(false);
            } else {
                activity.refreshLayout.setLoadMoreEnabled(false, "没有更多保单了~");
            }
        }
        // insuranceInfos holds only this page, so a refresh replaces the adapter data and a
        // load-more appends to it.
        if (!loadMore) {
            activity.listAdapter.setData(activity.insuranceInfos);
        } else {
            if (activity.insuranceInfos != null) {
                activity.listAdapter.appendData(activity.insuranceInfos);
            }
        }
    }

    @Override
    public void onFailure(int status, String msg) {
        activity.refreshLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(msg)) {
            activity.showToast(msg);
        }
    }
}
