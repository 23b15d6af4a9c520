package com.bradeno.tradedriver.trade.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;

/**
 * The goods detail's receiver of the call-duration broadcast (sent when a call ends): takes the
 * talk time of the number that was dialled into the call record, reports the record and reloads
 * the shipper's remaining free calls.
 */
class CallTimeReceiver extends BroadcastReceiver {
    final GoodsDetailActivity activity;

    CallTimeReceiver(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !AppConstants.CALL_KEEP_TIME_KEY.equals(intent.getAction())
                || TextUtils.isEmpty(activity.dialedPhone)) {
            return;
        }
        long callTime = intent.getLongExtra("calltime", 0);
        CallRecordManager.getInstance().recordCallDuration(activity, activity.dialedPhone, activity.goodsSourceId,
                callTime);
        activity.refreshGoodsSourceCache();
        activity.refreshMessageCount();
    }
}
