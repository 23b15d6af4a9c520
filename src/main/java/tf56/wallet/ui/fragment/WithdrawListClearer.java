/*
 * Empties the withdraw fragment's records, notifies the adapter, and shows the empty view when the
 * adapter then reports no items.
 */
package tf56.wallet.ui.fragment;

class WithdrawListClearer implements Runnable {
    final WithdrawHistoryCallback parent;

    WithdrawListClearer(WithdrawHistoryCallback parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.fragment.records.clear();
        parent.fragment.adapter.notifyDataSetChanged();
        // The empty view follows the adapter's count after the notify, not the cleared list
        // directly.
        if (parent.fragment.adapter.getCount()==0){
            parent.fragment.showEmptyView(true);
        }else {
            parent.fragment.showEmptyView(false);
        }
    }
}
