/*
 * Merges one page of consume records into the owner's list. For a non-exception result it parses
 * the data into entities, replaces the list on page 0 or appends on later pages, works out whether
 * paging has ended, refreshes the adapter and toggles the empty view. An exception result shows a
 * server error.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.ConsumePacketEntity;

class ConsumeListLoadRunnable implements Runnable {
    final PacketActionListener owner;
    final TFWalletAction.ActionResponse action;

    ConsumeListLoadRunnable(PacketActionListener owner, TFWalletAction.ActionResponse action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void run() {
        if (!action.isSuccess()) {
            BaseResult result = new BaseResult(action.getBody());
            if (!result.isException) {
                if (result.getResult()) {

                    // The parse result is cast to a raw List; a null or empty list adds nothing.
                    List packetList = (List) new ConsumePacketEntity().parseJsonArray(result.getData());
                    // Page 0 replaces the list instead of appending, so a refresh does not
                    // duplicate records.
                    if (owner.owner.pageIndex == 0) {
                        owner.owner.packets.clear();
                    }

                    if (packetList != null && packetList.size() > 0) {
                        owner.owner.packets.addAll(packetList);
                    }
                } else {
                    //操作失败
                    owner.owner.packets.clear();
                }
                // Paging ends when the list holds fewer entries than all pages so far could fill.
                // For example, pageIndex 1 and pageSize 10 expect 20 entries, so holding 15 sets
                // toEnd true.
                if (owner.owner.packets.size() < (owner.owner.pageIndex + 1) * owner.owner.pageSize) {
                    //到底了
                    owner.owner.toEnd = true;
                } else {
                    owner.owner.toEnd = false;
                }
                owner.owner.packetAdapter.notifyDataSetChanged();
                if (owner.owner.packets.size() == 0) {
                    owner.owner.showEmptyView(true);
                } else {
                    owner.owner.showEmptyView(false);
                }
            } else {
                owner.owner.showServerError();
            }
        }
    }
}
