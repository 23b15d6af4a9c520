/*
 * Runnable that MonthBillsActionListener hands to runOnUIThread; it shows a short toast with a
 * fixed message, using the context from WalletContextHolder.
 */
package tf56.wallet.ui.fragment;

import android.widget.Toast;

class ServerErrorToast2 implements Runnable {
    final MonthBillsActionListener owner;

    ServerErrorToast2(MonthBillsActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Shown for a BaseResult flagged as an exception.
        Toast.makeText(tf56.wallet.api.WalletContextHolder.getContext(), "\u670D\u52A1\u5668\u9519\u8BEF", Toast.LENGTH_SHORT).show();
    }
}
