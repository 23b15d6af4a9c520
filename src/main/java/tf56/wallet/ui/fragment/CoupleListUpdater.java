/*
 * UI-thread step that merges a parsed page of packets into the fragment's volumeTable. It then
 * recomputes hasMore, refreshes the adapter and toggles the empty view.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

import tf56.wallet.api.TFWalletAction;

class CoupleListUpdater implements Runnable {
    final CoupleActionListener listener;
    final TFWalletAction.ActionResponse event;
    final List packets;

    CoupleListUpdater(CoupleActionListener listener, TFWalletAction.ActionResponse event, List full_name) {
        this.listener = listener;
        this.event = event;
        this.packets = full_name;
    }

    @Override
    public void run() {
        // A first-page response (curPage "0") replaces the table instead of appending to it.
        if (this.event.getRequest().getParams().get("curPage").equals("0")) {
            listener.fragment.volumeTable.clear();
            listener.fragment.hasMore = false;
        }

        listener.fragment.volumeTable.addAll(this.packets);
        // More pages are assumed while the table holds at least every full page up to pageIndex.
        // Example: with pageSize 10 and pageIndex 1 it needs 20 rows, so 18 rows sets hasMore to
        // false.
        if (listener.fragment.volumeTable.size() >= listener.fragment.pageSize * (1 + listener.fragment.pageIndex)) {
            listener.fragment.hasMore = true;
        } else {
            listener.fragment.hasMore = false;
        }
        // The adapter has to be notified after volumeTable changes, or the list keeps showing the
        // old rows.
        listener.fragment.adapter.notifyDataSetChanged();
        if (listener.fragment.volumeTable.size() == 0) {
            listener.fragment.setEmptyViewVisible(true);
        } else {
            listener.fragment.setEmptyViewVisible(false);
        }
    }
}
