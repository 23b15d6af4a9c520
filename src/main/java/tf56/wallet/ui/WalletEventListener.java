package tf56.wallet.ui;

import tf56.wallet.api.TFWallet;

/**
 * Leaving the wallet (exit or cancel) closes this host activity.
 */
class WalletEventListener implements TFWallet.EventListener {
    final WalletMainActivity activity;

    WalletEventListener(WalletMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExit() {
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
