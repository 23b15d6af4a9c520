/*
 * Posted by BillRefreshClickListener; it makes SeeInsuranceBillActivity's payButton clickable
 * again 1.5 seconds after a tap.
 */
package com.bradeno.lujinginsurance.ui.activity;

class ReenableBillRefreshRunnable implements Runnable {
    final BillRefreshClickListener listener;

    ReenableBillRefreshRunnable(final BillRefreshClickListener billRefreshClickListener) {
        listener = billRefreshClickListener;
    }

    @Override
    public void run() {
        listener.activity.payButton.setClickable(true);
    }
}
