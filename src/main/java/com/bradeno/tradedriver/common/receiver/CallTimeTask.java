package com.bradeno.tradedriver.common.receiver;

import android.content.Intent;

import com.bradeno.tradedriver.trade.service.PhoneCallTimeService;

class CallTimeTask implements Runnable {
    final PhoneBroadcastListener.CallStateListener outer;

    CallTimeTask(PhoneBroadcastListener.CallStateListener callStateListener) {
        this.outer = callStateListener;
    }

    @Override
    public void run() {

        Intent callTimeRequest = new Intent(outer.outer.context, PhoneCallTimeService.class);
        long time = System.currentTimeMillis() - outer.outer.callStartTime;
        callTimeRequest.putExtra("calltime", time / 1000);
        outer.outer.context.startService(callTimeRequest);

        outer.outer.callReportAllowed = true;
    }
}
