package com.bradeno.tradedriver.trade.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bradeno.tradedriver.common.constants.AppConstants;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;

/**
 * The shipper profile's receiver of the call-duration broadcast (sent when a call ends): takes the
 * talk time of the shipper's number into the call record and reports the record.
 */
class CallKeepTimeReceiver extends BroadcastReceiver {
    final PartyInfoDetailActivity activity;

    CallKeepTimeReceiver(PartyInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !AppConstants.CALL_KEEP_TIME_KEY.equals(intent.getAction())
                || TextUtils.isEmpty(activity.phoneNumber)) {
            return;
        }
        long callTime = intent.getLongExtra("calltime", 0);
        CallRecordManager.getInstance().recordCallDuration(activity, activity.phoneNumber, activity.goodsSourceId,
                callTime);
        activity.refreshGoodsSourceCache();
    }
}
