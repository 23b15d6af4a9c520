/*
 * Shows a short "设置成功" ("set successfully") toast from the wallet's stored context after the limit
 * is removed. The activity may already be finishing when it runs.
 */
package tf56.wallet.ui.fragment;

import android.widget.Toast;

import tf56.wallet.api.WalletContextHolder;

/**
 * The toast uses the stored context, not an activity, so it outlives the finished screen.
 */
class ShowSuccessToastRunnable implements Runnable {
    final RemoveLimitActionListener listener;

    ShowSuccessToastRunnable(RemoveLimitActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(WalletContextHolder.getContext(), "设置成功", Toast.LENGTH_SHORT).show();
    }
}
