package com.bradeno.lbc.app.order;

class PayResultRetryTask implements Runnable {
    final PayResultActivity activity;

    PayResultRetryTask(PayResultActivity payResultActivity) {
        this.activity = payResultActivity;
    }

    @Override
    public void run() {
        // With the retry code this reply ends the query loop.
        PayResultActivity.requestOrder(this.activity, PayResultActivity.PAY_RETRY_QUERY_CODE);
    }
}
