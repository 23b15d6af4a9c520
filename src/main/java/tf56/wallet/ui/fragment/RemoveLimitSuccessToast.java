/*
 * Runnable that shows a short success toast after the limit is removed, taking its context from
 * WalletContextHolder.
 */
package tf56.wallet.ui.fragment;

import android.widget.Toast;

import tf56.wallet.api.WalletContextHolder;

class RemoveLimitSuccessToast implements Runnable {
    final RemoveLimitResultListener listener;

    RemoveLimitSuccessToast(RemoveLimitResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(WalletContextHolder.getContext(), "设置成功", Toast.LENGTH_SHORT).show();
    }
}
