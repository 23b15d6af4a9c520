/*
 * Runs for a list owner, reached through the listener's owner field, when a page of coupons comes
 * back empty. A first-page request clears the list, paging is marked as ended, and the empty view
 * follows whether any entries remain.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;

class CouponListEmptyRunnable implements Runnable {
    final PacketActionListener owner;
    final TFWalletAction.ActionResponse action;

    CouponListEmptyRunnable(PacketActionListener owner, TFWalletAction.ActionResponse action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void run() {
        //从第一页获得交易记录的
        if (action.getRequest().getParams().get("curPage").equals("0")) {
            // A curPage parameter equal to the string "0" marks a first-page reply, so the list is
            // cleared before the empty check.
            owner.owner.packets.clear();
            owner.owner.toEnd = false;
        }
        owner.owner.toEnd = true;
        // After a later empty page the entries already loaded stay, and the empty view stays
        // hidden.
        if (owner.owner.packets.size() == 0) {
            owner.owner.showEmptyView(true);
        } else {
            owner.owner.showEmptyView(false);
        }
    }

}
