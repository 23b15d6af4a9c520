/*
 * Posted from onText to run on the UI thread: it shows the submit loading dialog and sends the
 * complaint with the uploaded photos' result text.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import com.bradeno.tradedriver.trade.service2.RouteProofService;

class SubmitComplaintTask implements Runnable {
    final ComplaintFragment fragment;
    final String text;

    SubmitComplaintTask(ComplaintFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void run() {
        fragment.loadingDialog4.show(fragment.context, "提交中...");
        // reason and contentText are the values checkSubmittable last stored; the task itself
        // serves as the callback's context.
        RouteProofService.getInstance().saveComplaint(
                fragment.tradeNumber, fragment.partyId, fragment.reason, fragment.contentText,
                "0", text, new SubmitCallback(this, this));
    }
}
