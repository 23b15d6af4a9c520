/*
 * Raises the soft keyboard for CouponPayActivity's amount field. CouponFocusClickListener posts it
 * with a delay, after that field has requested focus.
 */
package com.bradeno.lbc.app.order;

import com.bradeno.lbc.util.KeyboardUtils;

class CouponFocusRunnable implements Runnable{
    final CouponFocusClickListener listener;

    CouponFocusRunnable(CouponFocusClickListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        KeyboardUtils.toggleSoftInput(listener.activity, listener.activity.amountEditText, true);
    }
}
