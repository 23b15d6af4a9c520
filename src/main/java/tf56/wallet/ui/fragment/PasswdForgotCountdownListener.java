/*
 * Receives countdown ticks and hands each seconds value to CountdownUpdateRunnable through
 * runOnUIThread, so view updates happen on the UI thread.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.WalletEntity;

class PasswdForgotCountdownListener implements WalletEntity.CountdownCallback {
    final PasswdForgotFragment fragment;

    PasswdForgotCountdownListener(PasswdForgotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick(int seconds) {
        fragment.runOnUIThread(new CountdownUpdateRunnable(this, seconds));
    }
}
