/*
 * WalletResultCallback posts this on the UI thread to close the JumpWalletActivity progress dialog
 * after the wallet finishes initialising.
 */
package com.bradeno.tradedriver.base;

class DismissWalletProgressRunnable implements Runnable
{

    final  WalletResultCallback host;

    DismissWalletProgressRunnable(WalletResultCallback walletSdkResultCallback)
    {
        this.host = walletSdkResultCallback;
    }

    public void run()
    {
        host.activity.dismissProgressDialog();
    }
}
