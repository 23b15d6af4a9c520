/*
 * Rebuilds the transfer page's recent-account list from a bill-list response. Rows kept are those
 * with a null month count whose source account matches the logged-in account; these are stored on
 * WalletEntity, reduced to one per account number and real name, sorted newest first and added to
 * the fragment's accountList. A skipCount of "0" marks a first page, which replaces the list,
 * while other pages are appended. The adapter is notified at the end in every case.
 */
package tf56.wallet.ui.fragment;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.BillEntity;

/**
 * 更新底部账单列表
 */
class BillListRefresher implements Runnable {

    final TransferActionCallback owner;
    final TFWalletAction.ActionResponse action;
    final List bills;

    BillListRefresher(TransferActionCallback owner, TFWalletAction.ActionResponse action, List bills) {
        this.owner = owner;
        this.action = action;
        this.bills = bills;
    }

    @Override
    public void run() {
        // Only a first-page request clears the list; if bills is null as well, the list ends up
        // empty once the adapter is notified.
        if (action.getRequest().getParams().get("skipCount").equals("0")) {
            owner.fragment.accountList.clear();
        }

        if (bills != null) {
            List toRemove = new ArrayList<BillEntity>();
            for (Object o : bills) {
                // Items that are not BillEntity are skipped here, so this filter never removes
                // them.
                if (!(o instanceof BillEntity)) {
                    continue;
                }
                BillEntity temp = (BillEntity) o;
                // A row is dropped when it has any month count, or when its source account differs
                // from the current login's account number.
                if (temp.getMonthcount() != null) {
                    toRemove.add(temp);
                } else if (!WalletEntity.getInstance().getLoginResult().getAccountNumber().equals(temp.getFromaccountnumber())) {
                    toRemove.add(temp);
                }
            }
            bills.removeAll(toRemove);

            // The filtered list, before de-duplication, is what gets stored on WalletEntity.
            WalletEntity.getInstance().setLatestTransferBills(bills);

            // 近期转账列表根据accountnumber和realname去重
            ArrayMap<String, BillEntity> uniqueBills = new ArrayMap<String, BillEntity>();
            for (Object o : bills) {
                BillEntity e = (BillEntity) o;
                TFWallet wallet = TFWallet.getInstance();
                // The key is a hash of account number and real name joined together; only the
                // first bill seen for each key is kept.
                String phoneNum = wallet.getCompat().hashString(e.getAccountNumber() + e.getRealName());
                if (uniqueBills.containsKey(phoneNum)) {
                    continue;
                }
                uniqueBills.put(phoneNum, e);
            }

            List temp = new ArrayList<BillEntity>();
            temp.addAll(uniqueBills.values());
            // Sorting after de-duplication puts the newest transfers first, whatever order the map
            // yields.
            Collections.sort(temp, new BillDateComparator(this));
            owner.fragment.accountList.addAll(temp);
        }
        // Runs even when bills is null, so a cleared list is redrawn too.
        owner.fragment.packetAdapter.notifyDataSetChanged();
    }
}
