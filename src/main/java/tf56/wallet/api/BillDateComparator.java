/*
 * Sorts bill entities by their parsed transaction date, with the newest first.
 */
package tf56.wallet.api;

import java.util.Comparator;

import tf56.wallet.entity.BillEntity;

class BillDateComparator implements Comparator {
	
	final WalletEntity.User user;
	
	BillDateComparator(WalletEntity.User user) {
		this.user = user;
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		return compareBillDates((BillEntity)o1, (BillEntity)o2);
	}

	/**
	 * Parsing b and comparing it against a reverses the natural order, so a later date sorts
	 * earlier.
	 */
	public int compareBillDates(BillEntity a, BillEntity b) {
		return WalletUtils.parseDateTime(b.getTransactiondate()).compareTo(
				WalletUtils.parseDateTime(a.getTransactiondate()));
	}
	
}
