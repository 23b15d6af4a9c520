/*
 * Click listener that dismisses the dialog passed to its constructor and leaves the activity open.
 */
package com.bradeno.tradedriver.trade.ui;

import android.app.Dialog;
import android.view.View;

/** 取消: closes the unfinished-waybill dialog. */
class CancelClickListener implements View.OnClickListener {

    final FindGoodsActivity activity;
    final Dialog dialog;

    CancelClickListener(FindGoodsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog closes, and no navigation follows.
        dialog.dismiss();
    }
}
