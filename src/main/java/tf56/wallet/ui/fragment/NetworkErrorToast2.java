package tf56.wallet.ui.fragment;

import android.widget.Toast;

class NetworkErrorToast2 implements Runnable {
    final MonthBillsActionListener owner;

    NetworkErrorToast2(MonthBillsActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Shown when isSuccess() is true for the bills action.
        Toast.makeText(tf56.wallet.api.WalletContextHolder.getContext(), "\u7F51\u7EDC\u9519\u8BEF", Toast.LENGTH_SHORT).show();
    }
}
