/*
 * Runnable that MonthBillsActionListener hands to runOnUIThread when the bills BaseResult has a
 * false result; it shows a short toast with a fixed message.
 */
package tf56.wallet.ui.fragment;

import android.widget.Toast;

class FetchFailedToast implements Runnable {
    final MonthBillsActionListener owner;

    FetchFailedToast(MonthBillsActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The context comes from WalletContextHolder, not the fragment.
        Toast.makeText(tf56.wallet.api.WalletContextHolder.getContext(), "\u83B7\u53D6\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }
}
