/*
 * Called after TFWallet.start finishes for the password-input action: it hides the loading
 * indicator and opens TradPwdFragment with an empty bundle under RequestCodes.PWD_INPUT, whatever
 * result was reported.
 */
package tf56.wallet.ui;

import android.os.Bundle;

import tf56.wallet.api.TFWallet;
import tf56.wallet.config.RequestCodes;
import tf56.wallet.ui.fragment.TradPwdFragment;

class ConfirmDialogCallback implements TFWallet.StartCallback {
    final WalletMainActivity activity;

    ConfirmDialogCallback(WalletMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(boolean result, String responseCode, String message) {
        activity.hideLoading();
        TradPwdFragment.launch(activity, "确定", new Bundle(), RequestCodes.PWD_INPUT);
    }
}
