/*
 * Runs on the UI thread after a list response. It loads the cards cached in WalletEntity into the
 * list fragment's adapter, notifies the adapter, and toggles the empty state by the adapter's item
 * count.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.WalletEntity;

class BankCardListRefresher implements Runnable{
    final BankCardActionListener parent;

    BankCardListRefresher(BankCardActionListener container) {
        parent = container;
    }

    @Override
    public void run() {
        parent.fragment.cardAdapter.setItems(WalletEntity.getInstance().getBankCards());
        parent.fragment.cardAdapter.notifyDataSetChanged();
        if (parent.fragment.cardAdapter.getCount() == 0) {
            parent.fragment.showEmptyState(true);
        } else {
            parent.fragment.showEmptyState(false);
        }
    }
}
