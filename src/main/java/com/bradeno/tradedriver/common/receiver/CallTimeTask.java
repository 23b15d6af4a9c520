/*
 * Works out how long a call lasted, sends that length in whole seconds to PhoneCallTimeService,
 * and then sets the listener's enclosing object to allow call reports again.
 */
package com.bradeno.tradedriver.common.receiver;

import android.content.Intent;

import com.bradeno.tradedriver.trade.service.PhoneCallTimeService;

class CallTimeTask implements Runnable {
    final PhoneBroadcastListener.CallStateListener outer;
    private final long endTime;

    CallTimeTask(PhoneBroadcastListener.CallStateListener callStateListener) {
        this.outer = callStateListener;
        // The end time is taken at construction and not in run, so a delay before the task runs
        // does not make the reported call longer.
        this.endTime = System.currentTimeMillis();
    }

    @Override
    public void run() {

        Intent callTimeRequest = new Intent(outer.outer.context, PhoneCallTimeService.class);
        long time = endTime - outer.outer.callStartTime;
        // Integer division drops the remainder, so 2999 ms is sent as 2.
        callTimeRequest.putExtra("calltime", time / 1000);
        outer.outer.context.startService(callTimeRequest);

        outer.outer.callReportAllowed = true;
    }
}
