/*
 * Closes the progress dialog of the activity held by the given WalletPayWithArgsCallback, on
 * whatever thread runs it.
 */
package com.bradeno.tradedriver.base;

class DismissProgressRunnable implements Runnable{
    final WalletPayWithArgsCallback callback;

    DismissProgressRunnable(WalletPayWithArgsCallback walletPayWithArgsCallback)
    {
        callback = walletPayWithArgsCallback;
    }

    public void run()
    {
        callback.activity.dismissProgressDialog();
    }
}
