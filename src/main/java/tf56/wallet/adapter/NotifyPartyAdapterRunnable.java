/*
 * Refreshes the PartyAdapter held by a PartyAdapterQueryCallback, which posts it through
 * runOnUiThread so the list redraws on the UI thread.
 */
package tf56.wallet.adapter;

/**
 * 通知Adapter修改数据的Runnable类
 */
class NotifyPartyAdapterRunnable implements Runnable {
    final PartyAdapterQueryCallback callback;

    NotifyPartyAdapterRunnable(PartyAdapterQueryCallback callback) {
        this.callback=callback;
    }

    @Override
    public void run() {
        callback.adapter.notifyDataSetChanged();
    }
}
