package com.bradeno.tradedriver.base;

import tf56.wallet.api.TFWallet;

class WalletCancelCallback implements TFWallet.PayCallback
{

    final WalletPayWithArgsCallback callback;

    WalletCancelCallback(WalletPayWithArgsCallback walletPayWithArgsCallback)
    {
        callback = walletPayWithArgsCallback;
    }

    public void onPayResult(boolean flag, String s, String s1)
    {
        // When flag is false, s must be non-null because it is the receiver of equals.
        if(!flag && s.equals("cancel")) {

        }
    }
}
