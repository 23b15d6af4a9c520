package tf56.wallet.ui;

import tf56.wallet.api.TFWallet;
import tf56.wallet.ui.fragment.PayFragment;

/**
 * After the account check of the "pay" start, opens the pay page with the order of the intent.
 */
class PayCallback implements TFWallet.StartCallback {
    final WalletMainActivity activity;

    PayCallback(WalletMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(boolean result, String responseCode, String message) {
        activity.hideLoading();
        PayFragment.openPayPage(activity, activity.getIntent().getExtras(), 1001, null);
    }
}
