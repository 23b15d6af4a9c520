/*
 * Posted by ConfirmClickListener; it unlocks InsuranceConfirmActivity's submit button 1.5 seconds
 * after a valid submit tap.
 */
package com.bradeno.lujinginsurance.ui.activity;

class ReenableConfirmRunnable implements Runnable {
    final ConfirmClickListener clickListener;

    ReenableConfirmRunnable(final ConfirmClickListener confirmClickListener) {
        clickListener = confirmClickListener;
    }

    @Override
    public void run() {
        clickListener.activity.submitButton.setClickable(true);
    }
}
