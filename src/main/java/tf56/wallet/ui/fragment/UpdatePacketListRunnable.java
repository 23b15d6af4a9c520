/*
 * Merges one page of parsed coupons into PacketListFragment.packets, updates toEnd, refreshes the
 * adapter and toggles the empty view.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

import tf56.wallet.api.TFWalletAction;

class UpdatePacketListRunnable implements Runnable {
    final PacketActionListener owner;
    final TFWalletAction.ActionResponse response;
    final List packets;

    UpdatePacketListRunnable(PacketActionListener owner, tf56.wallet.api.TFWalletAction.ActionResponse actionresponse, List list) {
        this.owner = owner;
        response = actionresponse;
        packets = list;
    }

    @Override
    public void run() {
        // A curPage of "0" marks a fresh first page, so earlier items are dropped and paging
        // restarts.
        if (response.getRequest().getParams().get("curPage").equals("0")) {
            owner.owner.packets.clear();
            owner.owner.toEnd = false;
        }
        owner.owner.packets.addAll(packets);
        // toEnd is set when packets holds fewer than (pageIndex + 1) * pageSize items: with
        // pageSize 10 and pageIndex 0, 7 items give 7 < 10, so no more pages are requested.
        if (owner.owner.packets.size() < (owner.owner.pageIndex + 1) * owner.owner.pageSize) {
            owner.owner.toEnd = true;
        } else {
            owner.owner.toEnd = false;
        }
        owner.owner.packetAdapter.notifyDataSetChanged();
        if (owner.owner.packets.size() == 0) {
            owner.owner.showEmptyView(true);
            return;
        } else {
            owner.owner.showEmptyView(false);
            return;
        }
    }
}
