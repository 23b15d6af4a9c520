/*
 * Runnable that shows the message from a failed remove-limit result as a short toast, taking its
 * context from WalletContextHolder.
 */
package tf56.wallet.ui.fragment;

import android.widget.Toast;

import tf56.wallet.api.WalletContextHolder;
import tf56.wallet.entity.BaseResult;

class ShowResultMessageToast implements Runnable {
    final RemoveLimitResultListener listener;
    final BaseResult result;

    ShowResultMessageToast(RemoveLimitResultListener listener, BaseResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        Toast.makeText(WalletContextHolder.getContext(), this.result.getMsg(), Toast.LENGTH_SHORT).show();
    }
}
