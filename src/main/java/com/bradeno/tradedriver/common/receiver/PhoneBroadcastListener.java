/*
 * Handles two broadcasts. A phone-state change registers one CallStateListener with
 * TelephonyManager, and the driver login action initialises the party module and logs in with no
 * listener. The listener keeps its call-tracking state in the outer receiver's fields. RINGING
 * stores the number and clears inCall, and OFFHOOK sets inCall and the start time. A later IDLE
 * computes the talk time in seconds and sends it with the number as a local broadcast. For a
 * positive talk time it also schedules two one-shot delayed tasks, each guarded by its own pending
 * flag.
 */
package com.bradeno.tradedriver.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.pratylibrary.TFPartyClient;
import com.bradeno.tradedriver.common.manager.ListenerManager;
import com.bradeno.tradedriver.party.login.PartyInitializer;

/**
 * 监听来电时间的广播接受者类
 */
public class PhoneBroadcastListener extends BroadcastReceiver {
    /**
     * 打电话开始时间
     */
    long callStartTime = 0l;
    /**
     * 是否已经接听电话
     */
    boolean inCall = false;
    /**
     * Overwritten on every onReceive; the listener uses whichever context arrived last to get the
     * LocalBroadcastManager.
     */
    Context context;
    private CallStateListener callStateListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        if (intent != null)
        {

            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // One listener for all broadcasts: each listen() of another one would report
                // every later call again.
                if (callStateListener == null) {
                    callStateListener = new CallStateListener();
                    telephonyManager.listen(callStateListener,
                            PhoneStateListener.LISTEN_CALL_STATE);
                }

            }else if ("android.intent.action.driver.start.login".equals(intent.getAction()))
            {
                PartyInitializer.init(context);
                ListenerManager.login(context.getApplicationContext(), (TFPartyClient.LoginListener) null);
            }
        }
    }

    /**
     * 电话状态变化监听
     */
    class CallStateListener extends PhoneStateListener {
        final PhoneBroadcastListener outer = PhoneBroadcastListener.this;
        String incomingNumber;

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: // 空闲
                    // inCall becomes true only in the OFFHOOK branch, and RINGING clears it, so a
                    // ringing call that ends without being answered sends no broadcast.
                    if(inCall){
                        //发送广播
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
                        //计算通话时间
                        long callKeepTime = (System.currentTimeMillis() - callStartTime) / 1000;
                        Intent intent = new Intent("com.bradeno.tradedriver.trade.ui.callkeeptime");
                        intent.putExtra("calltime",callKeepTime);
                        intent.putExtra("incomingnumber",incomingNumber);
                        localBroadcastManager.sendBroadcast(intent);
                        // The measured time: the record's talk time is set only by the service
                        // started here.
                        if(callKeepTime > 0){
                            // firstHangupPending starts true and is cleared here, so CallTimeTask
                            // is posted at most once per receiver instance. The number is cleared
                            // only after the broadcast above has already carried it.
                            if(firstHangupPending){
                                firstHangupPending=false;
                                incomingNumber="";
                                // Handler() binds to the looper of the thread running this
                                // callback; the task runs there after 3000 ms.
                                Handler firstHandler = new Handler();
                                firstHandler.postDelayed(new CallTimeTask(this),3000);
                            }
                            // Same one-shot rule as above with its own flag, but incomingNumber is
                            // left as it is.
                            if(secondHangupPending){
                                secondHangupPending=false;

                                Handler secondHandler = new Handler();
                                secondHandler.postDelayed(new SecondHangupTask(this),3000);
                            }

                            LogUtil.e("挂断");
                        }
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: // 接听
                    LogUtil.e("接听");
                    inCall = true;
                    callStartTime = System.currentTimeMillis();
                    break;
                case TelephonyManager.CALL_STATE_RINGING: // 铃声
                    LogUtil.e("响铃，来电号码 ----->" + phoneNumber);
                    incomingNumber = phoneNumber;
                    inCall = false;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Both flags start true and are set false only by the IDLE branch, once each.
     */
    boolean firstHangupPending = true;
    boolean secondHangupPending = true;
    /**
     * Set once the call time of the last call has been reported; the next hang-up reports again.
     */
    boolean callReportAllowed = false;

}
