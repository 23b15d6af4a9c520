/*
 * Receives countdown ticks for the verification-code timer. Each remaining-seconds value is passed
 * to the fragment's UI thread as a CountdownUpdateRunnable2, because the update changes views.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.WalletEntity;

class CountdownListener implements WalletEntity.CountdownCallback {
    final SetPaymentPasswdFragment fragment;

    CountdownListener(SetPaymentPasswdFragment setPaymentPasswdFragment) {
        this.fragment = setPaymentPasswdFragment;
    }

    @Override
    public void onTick(int seconds) {
        this.fragment.runOnUIThread(new CountdownUpdateRunnable2(this, seconds));
    }
}
