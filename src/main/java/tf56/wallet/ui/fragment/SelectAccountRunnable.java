/*
 * Marks an account as the transfer page's chosen one and shows its masked name and number with the
 * usable balance.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.adapter.BankCardAdapter2.BankCardInfo;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.api.WalletUtils;

/**
 * 选择账户
 */
class SelectAccountRunnable implements Runnable {

    final BankCardInfo account;
    final Transfer1Fragment fragment;

    SelectAccountRunnable(Transfer1Fragment fragment, BankCardInfo account) {
        this.fragment = fragment;
        this.account = account;
    }

    public void run() {
        // The field is set first because the label below reads the masked values back from it.
        fragment.selectedAccount = account;
        // The label is the masked real name and the masked account number joined by a slash.
        fragment.accountNameText.setText((new StringBuilder()).append(fragment.selectedAccount.getRealNameHide()).append("/").append(fragment.selectedAccount.getaccountNumberHide()).toString());
        // The balance shown is the wallet's usable amount, not anything held on the chosen
        // account.
        fragment.balanceText.setText(WalletUtils.formatAvailableBalance(WalletEntity.getInstance().getUseAbleAmount()));
    }
}
