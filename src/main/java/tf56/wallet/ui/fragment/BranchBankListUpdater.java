/*
 * Runnable that replaces the fragment's bank list with newly parsed results, refreshes the adapter
 * and toggles the empty view; a null result leaves the list empty, so the empty view shows.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

class BranchBankListUpdater implements Runnable {
    final BranchBankQueryListener owner;
    final List banks;

    BranchBankListUpdater(BranchBankQueryListener owner, List banks) {
        this.owner = owner;
        this.banks = banks;
    }

    @Override
    public void run() {
        owner.fragment.bankList.clear();
        if (this.banks != null)
            owner.fragment.bankList.addAll(banks);
        owner.fragment.bankAdapter.notifyDataSetChanged();
        owner.fragment.updateEmptyView(owner.fragment.bankList.size() == 0);
    }
}
