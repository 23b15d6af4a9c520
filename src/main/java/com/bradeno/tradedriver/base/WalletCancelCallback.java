package com.bradeno.tradedriver.base;

import tf56.wallet.api.TFWallet;

class WalletCancelCallback implements TFWallet.PayCallback
{

    final WalletPayWithArgsCallback callback;

    WalletCancelCallback(WalletPayWithArgsCallback walletPayWithArgsCallback)
    {
        callback = walletPayWithArgsCallback;
    }

    public void onPayResult(boolean success, String result, String data)
    {
        // When success is false, result must be non-null because it is the receiver of equals.
        if(!success && result.equals("cancel")) {

        }
    }
}
