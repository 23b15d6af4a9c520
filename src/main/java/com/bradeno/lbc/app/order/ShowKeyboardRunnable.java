/*
 * Calls KeyboardUtils.toggleSoftInput to show the keyboard for CouponPayActivity's amount field
 * whenever it is run.
 */
package com.bradeno.lbc.app.order;

import com.bradeno.lbc.util.KeyboardUtils;

class ShowKeyboardRunnable implements Runnable {
    final CouponPayActivity activity;

    ShowKeyboardRunnable(CouponPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtils.toggleSoftInput(activity, activity.amountEditText, true);
    }
}
