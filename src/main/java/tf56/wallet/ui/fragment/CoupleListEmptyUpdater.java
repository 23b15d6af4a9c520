/*
 * UI-thread step for a list query that returned no packets. It resets the table when the first
 * page was requested, marks that there are no more pages, and shows the empty view by whether any
 * packets remain.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;

class CoupleListEmptyUpdater implements Runnable {
    final CoupleActionListener listener;
    final TFWalletAction.ActionResponse event;

    CoupleListEmptyUpdater(CoupleActionListener listener, TFWalletAction.ActionResponse event) {
        this.listener = listener;
        this.event = event;
    }

    @Override
    public void run() {
        // The first page is recognised by the request's curPage parameter being the string "0";
        // for a later page, rows already loaded are kept.
        if (this.event.getRequest().getParams().get("curPage").equals("0")) {
            listener.fragment.volumeTable.clear();
            listener.fragment.hasMore = false;
        }

        // An empty page leaves nothing more to load.
        listener.fragment.hasMore = false;
        if (listener.fragment.volumeTable.size() == 0) {
            listener.fragment.setEmptyViewVisible(true);
        } else {
            listener.fragment.setEmptyViewVisible(false);
        }
    }
}
