package com.bradeno.lbc.app.order;

class PayResultRetryTask implements Runnable {
    final PayResultActivity activity;

    PayResultRetryTask(PayResultActivity payResultActivity) {
        this.activity = payResultActivity;
    }

    @Override
    public void run() {
        // 18 equals PAY_RETRY_QUERY_CODE, so this reply ends the query loop.
        PayResultActivity.requestOrder(this.activity, 18);
    }
}
