package com.bradeno.tradedriver.base;

import tf56.wallet.api.TFWallet;

class WalletResultCallback implements TFWallet.InitCallback
{
    final JumpWalletActivity activity;
    WalletResultCallback(JumpWalletActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onInitResult(boolean success, String code, String message)
    {
        // The dialog is closed on every result, while TFWallet.open runs only if the user did not
        // cancel. success, code and message are ignored.
        activity.runOnUiThread(new DismissWalletProgressRunnable(this));
        if(!activity.cancelled.get())
            TFWallet.open(activity);
    }

}
