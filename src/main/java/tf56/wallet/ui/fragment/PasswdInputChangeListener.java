/*
 * Keeps the submit button in step with the password box. The button is enabled only when the box
 * reports complete input and the fragment's passwdValid flag shows that a verification code has
 * been entered.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.component.view.PayPswFramLayout;

class PasswdInputChangeListener implements PayPswFramLayout.PayPswInputListener {
    final SetPaymentPasswdFragment fragment;

    PasswdInputChangeListener(SetPaymentPasswdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged(boolean complete) {
        if(this.fragment.passwdValid) {
            this.fragment.submitButton.setEnabled(complete);
        } else {
            this.fragment.submitButton.setEnabled(false);
        }

    }
}
