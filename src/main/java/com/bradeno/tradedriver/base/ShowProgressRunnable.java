/*
 * Asks JumpWalletActivity to show its cancellable "处理中..." progress dialog; cancelling it sets the
 * activity's cancelled flag.
 */
package com.bradeno.tradedriver.base;

class ShowProgressRunnable implements Runnable{
    final JumpWalletActivity activity;
    ShowProgressRunnable(JumpWalletActivity activity) {
       this.activity = activity;
    }

    public void run() {
        activity.showProgressDialog("处理中...",
                new ShowProgressCancelListener(this));
    }
}
