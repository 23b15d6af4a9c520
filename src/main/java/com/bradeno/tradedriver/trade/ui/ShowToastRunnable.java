package com.bradeno.tradedriver.trade.ui;

/** After a message toast, reloads the page on the UI thread. */
class ShowToastRunnable implements Runnable {

    final FindGoodsActivity activity;

    ShowToastRunnable(FindGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.webView != null) {
            activity.webView.reload();
        }
    }
}
