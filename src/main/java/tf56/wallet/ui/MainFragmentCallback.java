/*
 * Once TFWallet.start reports back, hides the loading indicator and opens WalletMainFragment for
 * result with request code 1003, whatever the reported result.
 */
package tf56.wallet.ui;

import tf56.wallet.api.TFWallet;
import tf56.wallet.ui.fragment.WalletMainFragment;

class MainFragmentCallback implements TFWallet.StartCallback {

    final WalletMainActivity activity;

    MainFragmentCallback(WalletMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(boolean result, String responseCode, String message) {
        activity.hideLoading();
        WalletMainActivity.launchForResult(activity, WalletMainFragment.class, null, 1003);
    }
}
