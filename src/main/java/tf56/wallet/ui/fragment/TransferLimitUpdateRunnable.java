/*
 * Stores a LimitEntity on Transfer1Fragment and shows it: a limit line in limitText and a
 * per-payment maximum from getFrozenAmount() as the amount field's hint. Each value is formatted
 * by WalletUtils.toIntegerString, and because this sets view text it has to run on the UI thread.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.WalletUtils;
import tf56.wallet.entity.LimitEntity;

class TransferLimitUpdateRunnable implements Runnable {
    final Transfer1Fragment fragment;
    final LimitEntity limitInfo;

    TransferLimitUpdateRunnable(Transfer1Fragment transfer1Fragment, LimitEntity limitEntity) {
        this.fragment = transfer1Fragment;
        this.limitInfo = limitEntity;
    }

    public void run() {
        this.fragment.limitInfo = this.limitInfo;
        StringBuilder stringBuilder = new StringBuilder();
        // A count of "0" means there is no per-day count limit to show
        if (!this.limitInfo.getMonthlyLimit().equals("0")) {
            stringBuilder.append(String.format("每日可转账%s次", new Object[]{WalletUtils.toIntegerString(this.limitInfo.getMonthlyLimit())}));
        }
        if (stringBuilder.length() > 0) {
            // The separator is added only when the count part was written; with getMonthlyLimit()
            // equal to "0", the text starts directly with the daily total part.
            stringBuilder.append("，");
        }
        stringBuilder.append(String.format("日累计限额%s元", new Object[]{WalletUtils.toIntegerString(this.limitInfo.getSingleLimit())}));
        this.fragment.limitText.setText(stringBuilder.toString());
        this.fragment.amountEdit.setHint(String.format("每笔最高%s元", new Object[]{WalletUtils.toIntegerString(this.limitInfo.getFrozenAmount())}));
    }
}
