/*
 * Applies one page of the waiting-for-payment waybill list to OwnerWaitPayListFragment. Each
 * instance is made per request and fixes whether the page replaces or extends the adapter's data
 * and which offset it was for. On success it ends refreshing and updates paging, the empty footer,
 * the month label and the divider. On failure it ends refreshing and toasts the message while the
 * activity is alive. Both paths end the "trade_bill_list" timing.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.text.TextUtils;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.base.StatUtils;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfo;
import com.bradeno.tradedriver.trade.model.entity.WayBillInfoList;

import java.util.List;

class OwnerWaybillCallback extends ResultHandler {
    final OwnerWaitPayListFragment outer;
    /**
     * True for load-more pages, which are appended. False for a refresh, which replaces the rows.
     */
    final boolean isAppend;
    /**
     * Requested offset. A value of 0 marks a first page, whose top row sets the month label.
     */
    final int requestOffset;

    OwnerWaybillCallback(final OwnerWaitPayListFragment outer, final Object reqObject, final boolean isAppend, final int requestOffset) {
        super(reqObject);
        this.outer = outer;
        this.isAppend = isAppend;
        this.requestOffset = requestOffset;
    }

    @Override
    public void onSuccess(Object result) {
        outer.refreshLayout.setRefreshing(false);
        // Removed before each successful result is applied, so the empty footer remains only for
        // an empty first page.
        outer.listView.removeFooterView(outer.emptyView);
        if (result != null) {
            WayBillInfoList resObj = (WayBillInfoList) result;
            List<WayBillInfo> wayBillList = resObj.getData();
            if (wayBillList != null && wayBillList.size() > 0) {
                // Exactly 10 items keeps load-more on and advances pageOffset, for example from 10
                // to 20. Fewer items, such as 7, end paging with the no-more text and leave the
                // offset unchanged.
                if (wayBillList.size() == 10) {
                    outer.refreshLayout.setLoadMoreState(true, "");
                    outer.pageOffset += 10;
                } else {
                    outer.refreshLayout.setLoadMoreState(false, "已无更多运单记录");
                }


                if (!isAppend) {
                    outer.adapter.setData(wayBillList);
                } else {
                    outer.adapter.addData(wayBillList);
                }

                // 默认设置顶置时间
                if (requestOffset == 0) {
                    // Read after the data is set, so on a refresh the label takes the first row of
                    // the new data.
                    WayBillInfo wayBillInfo = (WayBillInfo) outer.adapter.getItem(0);
                    if (wayBillInfo != null) {
                        outer.monthView.setText(wayBillInfo.getMonth());
                    }
                }

                // 修改分割线高度
                outer.listView.setDividerHeight(outer.dividerHeight);
            } else {
                // An empty refresh clears the rows, adds the empty footer, disables load-more and
                // sets the divider to 0. An empty load-more page keeps the rows and only marks the
                // end.
                if (!isAppend) {
                    outer.adapter.clearData();
                    outer.listView.addFooterView(outer.emptyView);
                    outer.refreshLayout.setLoadMoreEnabled(false);
                    outer.listView.setDividerHeight(0);
                } else {    // 修改分割线高度
                    outer.listView.setDividerHeight(outer.dividerHeight);
                    outer.refreshLayout.setLoadMoreState(false, "已无更多运单记录");
                }
            }
        }
        StatUtils.logEnd("trade_bill_list");
    }

    @Override
    public void onFailure(int code, final String message) {
        outer.refreshLayout.setRefreshing(false);
        StatUtils.logEnd("trade_bill_list");
        // A toast needs a live activity, so it is skipped when the activity is missing or
        // finishing, or when there is no message.
        if (!TextUtils.isEmpty(message) && outer.getActivity() != null && !outer.getActivity().isFinishing()) {
            outer.showToast(message);
        }
    }
}
