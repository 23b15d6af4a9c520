/*
 * Enables the forgot-password next button only when the password input reports itself complete;
 * any incomplete change disables it again.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.component.view.PayPswFramLayout;

class PayPswInputCallback implements PayPswFramLayout.PayPswInputListener {
    final PasswdForgotFragment fragment;

    PayPswInputCallback(PasswdForgotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(boolean complete) {
        if (complete) {
            fragment.nextButton.setEnabled(complete);
        } else {
            fragment.nextButton.setEnabled(false);
        }
    }
}
