/*
 * Runnable that refreshes WalletMainFragment's account views and balance label from the shared
 * WalletEntity singleton. When withProgress is set, a failed account status check stops it before
 * the balance is written.
 */
package tf56.wallet.ui.fragment;

import android.widget.TextView;

import tf56.wallet.AppResources;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.dialog.AccountStatusDialog;

class BalanceRefreshRunnable implements Runnable {
    final WalletMainFragment fragment;
    final boolean withProgress;

    BalanceRefreshRunnable(final WalletMainFragment fragment, final boolean withProgress) {
        super();
        this.fragment = fragment;
        this.withProgress = withProgress;
    }

    @Override
    public void run() {
        if (this.withProgress) {
            this.fragment.refreshAccountViews();
            if (!AccountStatusDialog.checkAccountStatus(this.fragment.getActivity())) {
                return;
            }
        }

        // A null amount leaves the label as it was; otherwise an amount of 12.50 is shown as
        // "12.50元".
        if (WalletEntity.getInstance().getUseAbleAmount() != null) {
            ((TextView) this.fragment.rootView.findViewById(AppResources.IdResources.balanceText)).setText(WalletEntity.getInstance().getUseAbleAmount() + "元");
        }
    }
}
