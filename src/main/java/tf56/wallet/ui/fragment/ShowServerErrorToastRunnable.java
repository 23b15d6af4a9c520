/*
 * Shows a short "服务器错误" ("server error") toast from the wallet's stored context. It is used when a
 * remove-limit response body cannot be parsed.
 */
package tf56.wallet.ui.fragment;

import android.widget.Toast;

import tf56.wallet.api.WalletContextHolder;

/**
 * Kept only for construction; run reads nothing from the listener.
 */
class ShowServerErrorToastRunnable implements Runnable {
    final RemoveLimitActionListener listener;

    ShowServerErrorToastRunnable(RemoveLimitActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(WalletContextHolder.getContext(), "服务器错误", Toast.LENGTH_SHORT).show();
    }
}
