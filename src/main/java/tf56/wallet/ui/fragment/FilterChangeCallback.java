/*
 * Applies a chosen filter to the bill list. It resets paging to the first page and stores the
 * type, category and status on the fragment. It shows the flat list when any of them is non-empty
 * and the grouped list otherwise, then asks the presenter to reload.
 */
package tf56.wallet.ui.fragment;

class FilterChangeCallback implements BillListFragment.FilterChangeListener {
    final BillListFragment fragment;

    FilterChangeCallback(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFilterChanged(String type, String category, String status) {
        fragment.pageIndex = 0;
        fragment.toEnd = false;
        fragment.typeFilter = type;
        fragment.categoryFilter = category;
        fragment.selectedStatus = status;
        if (fragment.typeFilter.equals("") && fragment.categoryFilter.equals("")  && fragment.selectedStatus.equals("")) {
            fragment.filtered = false;
            fragment.toggleListView();
        } else {
            fragment.filtered = true;
            fragment.toggleListView();
        }
        fragment.presenter.applyFilter(type, category, status);
    }
}
