/*
 * Click listener that closes the dialog it was given and then starts WayBillListActivity from the
 * activity.
 */
package com.bradeno.tradedriver.trade.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bradeno.tradedriver.trade.ui.activity.WayBillListActivity;

/** 查看: closes the unfinished-waybill dialog and opens my waybills. */
class ViewOrderClickListener implements View.OnClickListener {

    final FindGoodsActivity activity;
    final Dialog dialog;

    ViewOrderClickListener(FindGoodsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is no longer showing when the user comes back to
        // this screen.
        dialog.dismiss();
        activity.startActivity(new Intent(activity, WayBillListActivity.class));
    }
}
