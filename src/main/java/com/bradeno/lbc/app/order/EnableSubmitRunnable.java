/*
 * Makes CouponPayActivity's pay button clickable again. SubmitOrderClickListener posts it 1500 ms
 * after disabling the button.
 */
package com.bradeno.lbc.app.order;

class EnableSubmitRunnable implements Runnable{
    final SubmitOrderClickListener listener;

    EnableSubmitRunnable(SubmitOrderClickListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.payButton.setClickable(true);
    }
}
