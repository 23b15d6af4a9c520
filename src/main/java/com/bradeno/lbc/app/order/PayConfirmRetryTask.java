package com.bradeno.lbc.app.order;

class PayConfirmRetryTask implements Runnable {
    final PayConfirmActivity activity;

    PayConfirmRetryTask(PayConfirmActivity payConfirmActivity) {
        this.activity = payConfirmActivity;
    }

    @Override
    public void run() {
        // Tag 18 is handed to the activity's static query entry point.
        this.activity.queryOrder(18);
    }
}
