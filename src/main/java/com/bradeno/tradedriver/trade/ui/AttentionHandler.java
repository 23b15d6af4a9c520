package com.bradeno.tradedriver.trade.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Followed routes: the answer to the permission request (right 508) reaches the screen here. With
 * the right the route list and the add button start to answer taps; without it the server's reason
 * is shown in the tip dialog.
 */
class AttentionHandler extends Handler {

    static final int MSG_PERMITTED = 1;
    static final int MSG_NOT_PERMITTED = 2;

    final GoodsAttentionLine activity;

    AttentionHandler(GoodsAttentionLine activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        if (msg.what == MSG_PERMITTED) {
            activity.initListeners();
        } else if (msg.what == MSG_NOT_PERMITTED) {
            activity.showTipDialog((String) msg.obj);
        }
    }
}
