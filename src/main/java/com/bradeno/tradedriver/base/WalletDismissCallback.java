package com.bradeno.tradedriver.base;

import android.app.Activity;

import tf56.wallet.api.TFWallet;

class WalletDismissCallback implements TFWallet.InitCallback
{

    final JumpWalletActivity owner;
    final Activity activity;
    WalletDismissCallback(JumpWalletActivity owner,Activity activity)
    {

        this.owner = owner;
        this.activity = activity;
    }

    public void onInitResult(boolean success, String code, String message)
    {
        // The dialog is dismissed only with a non-null activity, but the cancelled check and
        // TFWallet.openRecharge still run either way.
        if(activity != null)
            activity.runOnUiThread(new DismissDialogRunnable(this));
        if(!owner.cancelled.get())
            TFWallet.openRecharge(activity);
    }
}
