/*
 * Sets the submit button's enabled state on the UI thread. setSubmitEnabled posts this runnable,
 * so callers off the UI thread can change the button.
 */
package tf56.wallet.ui.fragment;

class SetButtonEnabledRunnable2 implements Runnable {
    final boolean enabled;
    final SetPaymentPasswdFragment fragment;

    SetButtonEnabledRunnable2(SetPaymentPasswdFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        this.fragment.submitButton.setEnabled(this.enabled);
    }
}
