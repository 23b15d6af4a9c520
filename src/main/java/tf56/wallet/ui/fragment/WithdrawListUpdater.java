/*
 * Puts a page of withdraw entries into the fragment's records on the UI thread and toggles the
 * empty view by the adapter's resulting count.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

class WithdrawListUpdater implements Runnable {
    final WithdrawHistoryCallback parent;
    final List date;

    WithdrawListUpdater(WithdrawHistoryCallback parent, List date){
        this.parent = parent;
        this.date = date;
    }

    @Override
    public void run() {
        // Page 0 replaces the list, and later pages append to it.
        if (parent.fragment.pageIndex == 0) {
            parent.fragment.records.clear();
        }
        // A null or empty page adds nothing, but the adapter is still notified and the empty view
        // re-evaluated.
        if (date != null && date.size() > 0) {
            parent.fragment.records.addAll(date);
        }
        parent.fragment.adapter.notifyDataSetChanged();
        if (parent.fragment.adapter.getCount() == 0) {
            parent.fragment.showEmptyView(true);
        } else {
            parent.fragment.showEmptyView(false);
        }
    }
}
