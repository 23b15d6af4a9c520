/*
 * Runs on the UI thread after a voucher page loads: it decides whether more pages may exist,
 * updates the list and footer, and toggles the empty view.
 */
package tf56.wallet.ui.fragment;

class VoucherListUpdateRunnable implements Runnable {

    final VoucherActionCallback callback;

    VoucherListUpdateRunnable(VoucherActionCallback voucheractioncallback) {
        callback = voucheractioncallback;
    }

    public void run() {
        // A full set of pages means more may follow: with pageIndex 1 and pageSize 10 the bar is
        // 20, so 20 packets keep loading open and 15 mark the end.
        if (callback.fragment.packets.size() >= (1 + callback.fragment.pageIndex) * callback.fragment.pageSize) {
            callback.fragment.toEnd = false;
            // refreshPackets receives the same end flag just stored in toEnd.
            callback.fragment.refreshPackets(false);
        } else {
            callback.fragment.toEnd = true;
            callback.fragment.refreshPackets(true);
        }
        callback.fragment.adapter.notifyDataSetChanged();
        // The empty view follows the list size after the adapter has been told of the change.
        if (callback.fragment.packets.size() == 0) {
            callback.fragment.showEmptyView(true);
        } else {
            callback.fragment.showEmptyView(false);
        }
    }
}
