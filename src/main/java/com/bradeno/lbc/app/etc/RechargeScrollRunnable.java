/*
 * Runnable that scrolls the recharge screen's scroll view all the way to the bottom using
 * fullScroll with FOCUS_DOWN.
 */
package com.bradeno.lbc.app.etc;

import android.widget.ScrollView;

class RechargeScrollRunnable implements Runnable {
    final RechargeActivity activity;

    RechargeScrollRunnable(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
