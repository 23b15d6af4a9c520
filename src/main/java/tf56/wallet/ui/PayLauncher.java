/*
 * Runnable for WalletMainActivity.runTask. It stores the result callback on the activity before
 * starting UPPayAssistEx with payTn and TFWallet.unionPayMode, so onActivityResult can forward the
 * payment result.
 */
package tf56.wallet.ui;

import com.unionpay.UPPayAssistEx;

import tf56.wallet.api.TFWallet;

class PayLauncher implements Runnable {
    final WalletMainActivity activity;
    final WalletMainActivity.ActivityResultCallback callback;
    final String payTn;

    PayLauncher(WalletMainActivity activity, WalletMainActivity.ActivityResultCallback callback, String payTn) {
        this.activity = activity;
        this.callback = callback;
        this.payTn = payTn;
    }

    @Override
    public void run() {

        activity.resultCallback = callback;
        UPPayAssistEx.startPay(activity, null, null, payTn, TFWallet.unionPayMode);
    }
}
