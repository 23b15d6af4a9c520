/*
 * Applies a fetched LimitEntity on the UI thread. updateLimit posts it, and run stores it in
 * limitInfo for validateAmount and writes the limit summary into limitText.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.WalletUtils;
import tf56.wallet.entity.LimitEntity;

class ShowLimitRunnable implements Runnable {
    final LimitEntity limit;

    final WithdrawFragment fragment;

    ShowLimitRunnable(WithdrawFragment fragment, LimitEntity limit) {
        this.fragment = fragment;
        this.limit = limit;
    }

    @Override
    public void run() {
        this.fragment.limitInfo = this.limit;
        // The placeholders are filled in order from getMonthlyLimit, getFrozenAmount and
        // getSingleLimit, each passed through WalletUtils.toIntegerString.
        this.fragment.limitText.setText(String.format("每日可提现%s次，每次限额%s元，日累计%s元",
                WalletUtils.toIntegerString(this.limit.getMonthlyLimit()),
                WalletUtils.toIntegerString(this.limit.getFrozenAmount()),
                WalletUtils.toIntegerString(this.limit.getSingleLimit())));
    }
}
