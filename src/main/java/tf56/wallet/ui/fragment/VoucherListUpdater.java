/*
 * Runnable that merges one loaded voucher page into the packets list of the fragment held by the
 * VoucherPageLoadRunnable host. It then refreshes the adapter and the empty view.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

class VoucherListUpdater implements Runnable {
    final VoucherPageLoadRunnable host;
    final List vouchers;

    VoucherListUpdater(final VoucherPageLoadRunnable host, final List vouchers) {
        super();
        this.host = host;
        this.vouchers = vouchers;
    }

    @Override
    public void run() {
        // Page 0 replaces the list, and later pages are appended to it.
        if (this.host.pageIndex == 0) {
            this.host.fragment.packets.clear();
        }

        this.host.fragment.packets.addAll(this.vouchers);

        // With pageSize 10 and pageIndex 1, a total of 15 items gives 15 < 20, so
        // refreshPackets(true) is called; a total of 20 passes false.
        if (host.fragment.packets.size() < (this.host.pageIndex + 1) * this.host.pageSize) {
            this.host.fragment.refreshPackets(true);
        } else {
            this.host.fragment.refreshPackets(false);
        }

        this.host.fragment.adapter.notifyDataSetChanged();

        if (this.host.fragment.packets.size() == 0) {
            this.host.fragment.showEmptyView(true);
        } else {
            this.host.fragment.showEmptyView(false);
        }
    }
}
