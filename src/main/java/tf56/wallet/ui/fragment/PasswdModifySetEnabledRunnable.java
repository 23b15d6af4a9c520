/*
 * Runnable that sets the password-modify next button's enabled flag, meant to be posted to the UI
 * thread.
 */
package tf56.wallet.ui.fragment;

class PasswdModifySetEnabledRunnable implements Runnable {
    final PasswdModifyFragment fragment;
    final boolean enabled;

    PasswdModifySetEnabledRunnable(PasswdModifyFragment fragment, boolean enabled) {
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        fragment.nextButton.setEnabled(enabled);
    }
}
