/*
 * Handles a trade attention broadcast: it opens the startup screen when no activity is tracked,
 * and otherwise toggles the goods voice alert.
 */
package com.bradeno.tradedriver.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradeno.baselib.utils.AppManager;
import com.bradeno.tradedriver.common.ui.StartupActivity;
import com.bradeno.tradedriver.trade.utils.AttentionLineNotifier;

public class TradeAttentionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // An activity stack that is null or empty sends the same intent on to StartupActivity, and
        // NEW_TASK is needed to start an activity from a receiver's context.
        if (AppManager.getActivityStack() == null || AppManager.getActivityStack().size() == 0) {
            intent.setClass(context, StartupActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            AttentionLineNotifier.toggleGoodsVoice(context);
        }
    }
}
