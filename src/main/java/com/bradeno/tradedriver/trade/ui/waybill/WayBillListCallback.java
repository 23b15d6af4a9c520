/*
 * Applies one page of the waybill list response to WayBillListFragment. It stops the refresh
 * spinner and removes the empty footer. It then either replaces or appends adapter data, sets
 * whether more pages exist and advances pageOffset, or shows the empty state. The isLoadMore and
 * requestOffset fields are fixed by loadWayBills when the request is sent. They decide between
 * replace and append, and whether the month label is reset.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfoList;

import java.util.List;

class WayBillListCallback extends ResultHandler {

    @Override
    public void onSuccess(Object result) {
        wayBillListFragment.refreshLayout.setRefreshing(false);
        // The footer is removed on every success, so an earlier empty state never stays under new
        // rows. It is added back below only when a non-load-more request returns no waybills.
        wayBillListFragment.waybillList.removeFooterView(wayBillListFragment.emptyView);

        if (result != null) {
            List<WayBillInfo> wayBillInfoList = ((WayBillInfoList) result).getData();

            if (wayBillInfoList != null && wayBillInfoList.size() > 0) {
                // A full page of 10 means more may follow, so pageOffset advances by 10. After the
                // pages at offsets 0 and 10, the next load asks for 20. Any shorter page ends
                // paging.
                if (wayBillInfoList.size() == 10) {
                    wayBillListFragment.refreshLayout.setHasMore(true, "");
                    wayBillListFragment.pageOffset += 10;
                } else {
                    wayBillListFragment.refreshLayout.setHasMore(false, "已无更多运单记录");
                }

                if (!isLoadMore) {
                    wayBillListFragment.adapter.setData(wayBillInfoList);
                } else {
                    wayBillListFragment.adapter.addData(wayBillInfoList);
                }

                // Only a request at offset 0 resets the month label to the first item's month; for
                // later pages WayBillScrollListener keeps the label current.
                if (requestOffset == 0) {
                    WayBillInfo firstInfo = (WayBillInfo) wayBillListFragment.adapter.getItem(0);
                    if (firstInfo != null) {
                        wayBillListFragment.monthText.setText(firstInfo.getMonth());
                    }
                }
                wayBillListFragment.waybillList.setDividerHeight(wayBillListFragment.dividerHeight);
            } else {
                if (!isLoadMore) {
                    wayBillListFragment.adapter.clearData();
                    wayBillListFragment.waybillList.addFooterView(wayBillListFragment.emptyView);
                    wayBillListFragment.refreshLayout.setLoadMoreEnabled(false);
                    wayBillListFragment.waybillList.setDividerHeight(0);
                } else {
                    wayBillListFragment.refreshLayout.setHasMore(false, "已无更多运单记录");
                    wayBillListFragment.waybillList.setDividerHeight(wayBillListFragment.dividerHeight);
                }
            }
        }
        StatUtils.logEnd("trade_bill_list");
    }

    @Override
    public void onFailure(int statusCode, String logMsg) {
        wayBillListFragment.refreshLayout.setRefreshing(false);
        StatUtils.logEnd("trade_bill_list");
        if (!TextUtils.isEmpty(logMsg) && wayBillListFragment.getActivity() != null && !wayBillListFragment.getActivity().isFinishing()) {
            wayBillListFragment.showToast(logMsg);
        }
    }

    WayBillListCallback(WayBillListFragment wayBillListFragment,
                        Object mainObject, boolean isLoadMore, int requestOffset) {
        super(mainObject);
        this.wayBillListFragment = wayBillListFragment;
        this.isLoadMore = isLoadMore;
        this.requestOffset = requestOffset;
    }

    WayBillListFragment wayBillListFragment;

    boolean isLoadMore;

    int requestOffset;

}
