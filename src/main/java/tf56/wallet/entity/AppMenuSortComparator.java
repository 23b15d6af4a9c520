/*
 * Orders AppMenuConfigEntity items in ascending order of their sort string read as an integer.
 */
package tf56.wallet.entity;

import java.util.Comparator;

final class AppMenuSortComparator implements Comparator {
		

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareBySort((AppMenuConfigEntity) lhs,
				(AppMenuConfigEntity) rhs);
	}

	/**
	 * A sort value that fails to parse counts as 0, so "3" against "abc" compares 3 with 0 and
	 * puts "abc" first.
	 */
	public int compareBySort(AppMenuConfigEntity first, AppMenuConfigEntity second) {
		Integer comp1 = 0;
		Integer comp2 = 0;

		try {
			comp1 = Integer.parseInt(first.getSort());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			comp2 = Integer.parseInt(second.getSort());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return comp1.compareTo(comp2);
	}

}
