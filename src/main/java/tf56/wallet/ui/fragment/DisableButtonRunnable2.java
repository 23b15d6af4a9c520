/*
 * Runnable that turns off a transfer page's confirm button.
 */
package tf56.wallet.ui.fragment;

/**
 * 确定按钮 置为不可点击
 */
class DisableButtonRunnable2 implements Runnable{

    final Transfer1Fragment fragment;

    DisableButtonRunnable2(Transfer1Fragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.confirmButton.setEnabled(false);
    }
}
