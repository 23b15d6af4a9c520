/*
 * Posted to the UI thread when the response body parses with isException set; shows a short toast
 * through WalletContextHolder's context.
 */
package tf56.wallet.ui.fragment;

import android.widget.Toast;

import tf56.wallet.api.WalletContextHolder;

class ToastServerErrorRunnable implements Runnable {
    final QrActionResultListener owner;

    ToastServerErrorRunnable(QrActionResultListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        Toast.makeText(WalletContextHolder.getContext(), "服务器错误", Toast.LENGTH_SHORT).show();
    }
}
