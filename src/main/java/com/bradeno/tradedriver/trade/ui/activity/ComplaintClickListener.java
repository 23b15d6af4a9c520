/*
 * Handles the title bar's right button on the waybill detail screen, where the button's label
 * picks the action. With "投诉" on a waybill whose isOutmoded is "false", or with "查看投诉", it opens
 * ComplaintActivity with the trade and counterparty data. With "投诉" on an outmoded waybill it only
 * shows a toast. Any other label does nothing after the double-tap guard.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class ComplaintClickListener implements View.OnClickListener {
    final WayBillDetailActivity activity;

    ComplaintClickListener(WayBillDetailActivity wayBillDetailActivity) {
        this.activity = wayBillDetailActivity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        String text = this.activity.titleBar.getRightButton().getText().toString();
        // && binds tighter than ||, so this means ("投诉" and "false") or "查看投诉". isOutmoded is
        // compared as a string, so a value that is neither "true" nor "false", such as null,
        // matches neither "投诉" branch.
        if ("投诉".equals(text) && "false".equals(this.activity.isOutmoded) || "查看投诉".equals(text)) {
            // Written as a negation, this runs only when complaintViewed is false and
            // complaintPopup exists and is showing.
            if (!(this.activity.complaintViewed || this.activity.complaintPopup == null || !this.activity.complaintPopup.isShowing())) {
                this.activity.complaintPopup.dismiss();
                // Appends this tradeId to a comma-separated preference string, so "" becomes ",T1"
                // and then ",T1,T2". Ids are appended without checking for repeats.
                SharedPrefs.putString("complaint_tradeid", SharedPrefs.getString("complaint_tradeid", "") + "," + this.activity.tradeId);
            }
            Intent intent = new Intent();
            intent.setClass(this.activity, ComplaintActivity.class);
            intent.putExtra("tradenumber", this.activity.tradeNumber);
            intent.putExtra("partyid", this.activity.fromPartyId);
            intent.putExtra("partyinfo", this.activity.complaintName);
            intent.putExtra("complaintRo", this.activity.complaintRole);
            // ComplaintActivity gets index 2 when this trade is already marked complained,
            // otherwise 1.
            if (this.activity.complained) {
                intent.putExtra("index", 2);
            } else {
                intent.putExtra("index", 1);
            }
            // The result comes back to the activity under request code 1006.
            this.activity.startActivityForResult(intent, 1006);
        } else if ("投诉".equals(text) && "true".equals(this.activity.isOutmoded)) {
            this.activity.showToast("该运单已不在放心付有效期内");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
