/*
 * Timer task that asks the forgot-password fragment to show the keyboard for the ID-card field.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {
    final PasswdForgotFragment fragment;

    ShowKeyboardTask(PasswdForgotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.keyboard(fragment.idCardEdit, true);
    }
}
