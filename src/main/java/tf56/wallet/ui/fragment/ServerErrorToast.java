/*
 * Runnable that shows a short server-error toast, taking its context from WalletContextHolder
 * rather than from the fragment.
 */
package tf56.wallet.ui.fragment;

import android.widget.Toast;

import tf56.wallet.api.WalletContextHolder;

class ServerErrorToast implements Runnable {
    final RemoveLimitResultListener listener;

    ServerErrorToast(RemoveLimitResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(WalletContextHolder.getContext(), "服务器错误", Toast.LENGTH_SHORT).show();
    }
}
