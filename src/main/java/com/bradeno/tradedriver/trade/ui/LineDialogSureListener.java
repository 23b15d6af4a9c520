package com.bradeno.tradedriver.trade.ui;

import android.view.View;

/** 确定 on the refused-right tip: closes the tip and leaves the followed-routes screen. */
class LineDialogSureListener implements View.OnClickListener {

    final GoodsAttentionLine activity;

    LineDialogSureListener(GoodsAttentionLine activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
    }
}
