/*
 * Runnable that sets the forgot-password next button's enabled flag, meant to be posted to the UI
 * thread.
 */
package tf56.wallet.ui.fragment;

class SetButtonEnabledRunnable implements Runnable {
    final PasswdForgotFragment fragment;
    final boolean enabled;

    SetButtonEnabledRunnable(PasswdForgotFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        fragment.nextButton.setEnabled(enabled);
    }
}
