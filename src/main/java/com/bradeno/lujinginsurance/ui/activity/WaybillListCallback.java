/*
 * Applies one page of waybills to the list screen. A refresh replaces the adapter's data and a
 * load-more appends to it. A full page of pageSize items enables loading more and advances
 * pageIndex, while a short or empty page turns it off. After each load, the first row whose trade
 * number matches insurancePara is marked selected and hasMore is set; SaveWaybillClickListener
 * reads hasMore to ask before overwriting.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.lujinginsurance.business.entity.GoodsWaybillListInfo;

import java.util.List;

class WaybillListCallback extends ResultHandler {
    WaybillListCallback(GoodsInsuranceWaybillListActivity activity, Object target, boolean isLoadMore) {
        super(target);
        this.activity = activity;
        this.isLoadMore = isLoadMore;
    }

    final GoodsInsuranceWaybillListActivity activity;
    final boolean isLoadMore;

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(Object result) {
        if (activity.isFinishing()) {
            return;
        }
        activity.refreshLayout.setRefreshing(false);

        // The empty-state view is removed first and added back only when a refresh returns
        // nothing, so repeated refreshes do not add it twice.
        activity.listView.removeHeaderView(activity.footerView);

        List<GoodsWaybillListInfo> waybillList = (List<GoodsWaybillListInfo>) result;
        if (waybillList == null || waybillList.size() == 0) {
            if (!isLoadMore) {    // 下拉刷新
                activity.listView.addHeaderView(activity.footerView, null, false);
                activity.refreshLayout.setLoadMoreEnabled(false);
            } else {
                activity.refreshLayout.setLoadMoreEnabledWithHint(false, "没有更多保单了");
            }
        } else {
            // Example: with pageSize 10, a response of 10 rows moves pageIndex from 1 to 2 for the
            // next load-more, while 7 rows marks the last page.
            if (waybillList.size() == activity.pageSize) {
                activity.refreshLayout.setLoadMoreEnabled(true);
                activity.pageIndex++;
            } else {
                activity.refreshLayout.setLoadMoreEnabledWithHint(false, "没有更多保单了！");
            }
        }


        if (!isLoadMore) {// 下拉
            // On a refresh, a null list is passed to setData as it is; on a load-more, a null list
            // is skipped.
            activity.adapter.setData(waybillList);
        } else {// 上拉
            if (waybillList != null) {
                activity.adapter.addData(waybillList);
            }
        }

        activity.waybillList = activity.adapter.getItems();

        for (int i = 0; i < activity.waybillList.size(); i++) {
            if (!TextUtils.isEmpty(activity.insurancePara.getTradeNumber()) &&
                    activity.insurancePara.getTradeNumber().equals(activity.waybillList.get(i).getTradenumber())) {
                activity.hasMore = true;
                activity.waybillList.get(i).setIsselect(true);
                break;
            }
        }

    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        if (activity.isFinishing()) {
            return;
        }
        activity.refreshLayout.setRefreshing(false);
        if (!TextUtils.isEmpty(error_msg)) {
            activity.showToast(error_msg);
        }
    }

}
