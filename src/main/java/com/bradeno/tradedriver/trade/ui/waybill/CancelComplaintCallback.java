/*
 * Handles the reply to a complaint-detail request for ComplaintDetailFragment. On success it
 * stores the returned ComplaintDetailEntity and its can-cancel value on the fragment, then opens
 * the reason dialog or shows an expiry toast. On failure it shows the server message, but replaces
 * the generic network-error text with a retry hint.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.tradedriver.trade.model.entity.ComplaintDetailEntity;

class CancelComplaintCallback extends ResultHandler {
    final ComplaintDetailFragment outer;

    CancelComplaintCallback(final ComplaintDetailFragment outer, final Object reqObject) {
        super(reqObject);
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object result) {
        if (result != null) {
            outer.complaintDetail = (ComplaintDetailEntity) result;
            outer.complaintText = outer.complaintDetail.getIscancancel();
            // The value is compared as a string, so null or any text other than exactly "true"
            // takes the expiry-toast branch.
            if ("true".equals(outer.complaintText)) {
                outer.showReasonDialog(outer.getActivity());
            } else {
                outer.showToast("撤销投诉已过期");
            }
        }
    }

    @Override
    public void onFailure(int code, final String message) {
        // A null message shows nothing at all.
        if (message != null) {
            if ("网络异常".equals(message)) {
                outer.showToast("网络环境不佳，请稍后重试！");
            } else {
                outer.showToast(message);
            }
        }
    }
}
