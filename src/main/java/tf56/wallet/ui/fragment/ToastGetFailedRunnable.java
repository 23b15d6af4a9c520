/*
 * Posted to the UI thread when the make-QR-code result is negative; shows a short toast using
 * WalletContextHolder's context.
 */
package tf56.wallet.ui.fragment;

import android.widget.Toast;

import tf56.wallet.api.WalletContextHolder;

class ToastGetFailedRunnable implements Runnable{
    final QrActionResultListener owner;

    ToastGetFailedRunnable(QrActionResultListener listener){
        this.owner = listener;
    }

    @Override
    public void run() {
        Toast.makeText(WalletContextHolder.getContext(), "获取失败", Toast.LENGTH_SHORT).show();
    }
}
