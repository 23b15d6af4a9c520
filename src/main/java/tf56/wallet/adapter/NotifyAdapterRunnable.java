/*
 * Refreshes the bill list adapter held by a party-info callback; the callback posts it onto the UI
 * thread.
 */
package tf56.wallet.adapter;

class NotifyAdapterRunnable implements Runnable {

    final PartyInfoQueryCallback callback;

    NotifyAdapterRunnable(PartyInfoQueryCallback callback) {
        this.callback=callback;
    }

    @Override
    public void run() {
        callback.adapter.notifyDataSetChanged();
    }
}
