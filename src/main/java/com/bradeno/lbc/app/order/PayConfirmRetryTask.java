package com.bradeno.lbc.app.order;

class PayConfirmRetryTask implements Runnable {
    final PayConfirmActivity activity;

    PayConfirmRetryTask(PayConfirmActivity payConfirmActivity) {
        this.activity = payConfirmActivity;
    }

    @Override
    public void run() {
        // The poll code is handed to the activity's queryOrder.
        this.activity.queryOrder(PayConfirmActivity.requestPoll);
    }
}
