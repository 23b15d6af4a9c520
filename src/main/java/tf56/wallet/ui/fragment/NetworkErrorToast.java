/*
 * Runnable that shows a short network-error toast, taking its context from WalletContextHolder
 * rather than from the fragment.
 */
package tf56.wallet.ui.fragment;

import android.widget.Toast;

import tf56.wallet.api.WalletContextHolder;

class NetworkErrorToast implements Runnable {
    final RemoveLimitResultListener listener;

    NetworkErrorToast(RemoveLimitResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(WalletContextHolder.getContext(), "网络错误", Toast.LENGTH_SHORT).show();
    }
}
