/*
 * Runs on the UI thread to reload the card adapter from the WalletEntity singleton's bank cards
 * and redraw the list. It shows the empty state only when the adapter then holds no rows.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.WalletEntity;

class RefreshBankCardListRunnable
		implements Runnable {
	
	final BankCardListActionListener listener;
	
	RefreshBankCardListRunnable(BankCardListActionListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		
		listener.fragment.cardAdapter.setItems(WalletEntity.getInstance().getBankCards());
		listener.fragment.cardAdapter.notifyDataSetChanged();
		
		if (listener.fragment.cardAdapter.getCount() == 0) {
			listener.fragment.showEmptyState(true);
		} else {
			listener.fragment.showEmptyState(false);
		}
	}
	
}
