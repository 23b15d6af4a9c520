/*
 * Records how long a call lasted against the application's current call record and then asks for
 * the call records to be uploaded. IntentService queues each start intent and hands it to
 * onHandleIntent on one background worker thread, which passes it on to handleCallTime. The
 * receiver phone and trade number come from TfApplication's shared call record; only the duration
 * comes from the intent's "calltime" extra.
 */
package com.bradeno.tradedriver.trade.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.bradeno.tradedriver.trade.service2.GoodsActions;

/**
 * 通话时间服务
 */
public class PhoneCallTimeService extends IntentService {
    private static final String className = PhoneCallTimeService.class.getSimpleName();

    public PhoneCallTimeService() {
        // The class's simple name becomes the IntentService worker thread name.
        super(className);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        handleCallTime(intent);
    }

    /**
     * 处理通话时间
     */
    private void handleCallTime(Intent intent) {
        if (intent != null) {
            String receiverPhone = TfApplication.getInstance().getCallRecord().getToMobilenumber();
            String tradeNumber = TfApplication.getInstance().getCallRecord().getGoodsSourceid();
            // A missing "calltime" extra yields 0, so the call is still recorded, with a duration
            // of 0.
            long callTime = intent.getLongExtra("calltime", 0);
            // With no receiver phone on the shared record nothing is recorded, uploaded or
            // removed; otherwise the duration is stored before the upload is requested, and
            // removeGoods runs last.
            if (!TextUtils.isEmpty(receiverPhone)) {
                CallRecordManager.getInstance().recordCallDuration(getApplicationContext(), receiverPhone, tradeNumber, callTime);
                CallRecordManager.getInstance().uploadCallRecord(true);
                GoodsActions.getInstance().removeGoods(AuthConfig.authCode16);
            }
        }
    }


}
