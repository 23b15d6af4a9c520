/*
 * Runs when the filter popup closes. It clears the root's selected state, then applies the option
 * picked in the grid only if it differs from the one already applied, so closing without a new
 * choice causes no reload.
 */
package tf56.wallet.ui.fragment;

import android.widget.PopupWindow;

class FilterDismissListener implements PopupWindow.OnDismissListener {
    final BillListFragment fragment;

    FilterDismissListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.setRootSelected(false);
        if (fragment.filterListener != null && fragment.selectedFilterIndex != BillListFragment.FilterViewHolder.selectedIndex) {
            fragment.selectedFilterIndex = BillListFragment.FilterViewHolder.selectedIndex;
            fragment.filterListener.onFilterChanged(BillListFragment.selectedType, BillListFragment.selectedCategory, fragment.filterOptions[fragment.selectedFilterIndex].status);
        }
    }
}
