package com.bradeno.tradedriver.trade.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The pay result broadcast of the confirm-order screen: once the fee is paid, the screen closes.
 */
class PayReceiver extends BroadcastReceiver {
    final TradePay activity;

    PayReceiver(TradePay activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
