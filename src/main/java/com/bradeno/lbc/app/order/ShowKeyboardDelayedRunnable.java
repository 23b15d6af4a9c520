/*
 * Raises the soft keyboard for CouponPayActivity's amount field through
 * KeyboardUtils.toggleSoftInput, passing true as the last argument.
 */
package com.bradeno.lbc.app.order;

import com.bradeno.lbc.util.KeyboardUtils;

class ShowKeyboardDelayedRunnable implements Runnable {
    final CouponPayActivity activity;

    ShowKeyboardDelayedRunnable(CouponPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KeyboardUtils.toggleSoftInput(activity, activity.amountEditText, true);
    }
}
