/*
 * Shows a short "网络错误" ("network error") toast from the wallet's stored context.
 * RemoveLimitActionListener posts it to the UI thread.
 */
package tf56.wallet.ui.fragment;

import android.widget.Toast;

import tf56.wallet.api.WalletContextHolder;

/**
 * The listener field is held but not read in run.
 */
class ShowNetworkErrorToastRunnable implements Runnable {
    final RemoveLimitActionListener listener;

    ShowNetworkErrorToastRunnable(RemoveLimitActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(WalletContextHolder.getContext(), "网络错误", Toast.LENGTH_SHORT).show();
    }
}
