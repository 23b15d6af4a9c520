package com.bradeno.tradedriver.trade.ui;

import android.view.View;

/** The title bar's back button closes the followed-routes screen. */
class BackButtonListener implements View.OnClickListener {

    final GoodsAttentionLine activity;

    BackButtonListener(GoodsAttentionLine activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
