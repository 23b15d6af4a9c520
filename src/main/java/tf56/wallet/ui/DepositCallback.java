package tf56.wallet.ui;

import android.os.Bundle;

import tf56.wallet.api.TFWallet;
import tf56.wallet.ui.fragment.Deposite1Fragment;

/**
 * After the account check of the "deposit" start, opens the recharge page.
 */
class DepositCallback implements TFWallet.StartCallback {
    final WalletMainActivity activity;

    DepositCallback(WalletMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(boolean result, String responseCode, String message) {
        activity.hideLoading();
        WalletMainActivity.launchForResult(activity, Deposite1Fragment.class, new Bundle(), 1004);
    }
}
