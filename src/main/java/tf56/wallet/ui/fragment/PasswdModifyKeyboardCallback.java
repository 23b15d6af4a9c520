/*
 * Input listener that has the password-modify fragment recompute its next-button state after every
 * input change.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.component.view.PayPswBaseView;

class PasswdModifyKeyboardCallback implements PayPswBaseView.PayPswBaseListener {
    final PasswdModifyFragment fragment;

    PasswdModifyKeyboardCallback(PasswdModifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInputChanged() {
        fragment.updateNextButtonState();
    }

}
