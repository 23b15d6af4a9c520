/*
 * Shows the server's message from a parsed result as a short toast using the wallet's stored
 * context. It is used when a remove-limit request returns false.
 */
package tf56.wallet.ui.fragment;

import android.widget.Toast;

import tf56.wallet.api.WalletContextHolder;
import tf56.wallet.entity.BaseResult;

class ShowMessageToastRunnable implements Runnable {
    final RemoveLimitActionListener listener;
    final BaseResult result;

    ShowMessageToastRunnable(RemoveLimitActionListener listener, BaseResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // The application-level context from WalletContextHolder lets the toast show even after
        // the fragment's activity is gone.
        Toast.makeText(WalletContextHolder.getContext(), result.getMsg(), Toast.LENGTH_SHORT).show();
    }
}
