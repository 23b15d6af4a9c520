/*
 * Orders bill entries by their parsed transaction time, newest first, for sorting the
 * recent-transfer list.
 */
package tf56.wallet.ui.fragment;

import java.util.Comparator;

import tf56.wallet.api.WalletUtils;
import tf56.wallet.entity.BillEntity;

class BillDateComparator implements Comparator {
    BillDateComparator(BillListRefresher billListRefresher) {
        owner = billListRefresher;
    }

    @Override
    public int compare(Object first, Object second) {
        return compareByDate((BillEntity) first, (BillEntity) second);
    }

    // 按交易时间倒序
    public int compareByDate(BillEntity billentity, BillEntity billentity1) {
        // The arguments are swapped, so a later time sorts ahead of an earlier one, and equal
        // times return 0 and keep their input order.
        return WalletUtils.parseDateTime(billentity1.getTransactiondate())
                .compareTo(WalletUtils.parseDateTime(billentity.getTransactiondate()));
    }

    final BillListRefresher owner;
}
