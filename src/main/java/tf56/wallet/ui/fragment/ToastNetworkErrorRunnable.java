/*
 * Posted to the UI thread by QrActionResultListener on its network-error branch; shows a short
 * toast through WalletContextHolder's context, not the fragment's.
 */
package tf56.wallet.ui.fragment;

import android.widget.Toast;

import tf56.wallet.api.WalletContextHolder;

class ToastNetworkErrorRunnable implements Runnable {
    final QrActionResultListener owner;

    ToastNetworkErrorRunnable(QrActionResultListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        Toast.makeText(WalletContextHolder.getContext(), "网络错误",
                Toast.LENGTH_SHORT).show();
    }
}
