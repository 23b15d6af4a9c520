/*
 * Empties the fragment's password view; clearInput posts this runnable to the UI thread.
 */
package tf56.wallet.ui.fragment;

class TradPwdClearRunnable implements Runnable {
    final TradPwdFragment fragment;

    TradPwdClearRunnable(TradPwdFragment tradPwdFragment) {
        this.fragment = tradPwdFragment;
    }

    public void run() {
        this.fragment.pwdInputView.clearInput();
    }
}
