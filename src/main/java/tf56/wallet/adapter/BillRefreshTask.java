/*
 * Posted to the UI thread by BillPartyInfoCallback to tell BillAdapter that its data changed, so
 * rows rebind.
 */
package tf56.wallet.adapter;

class BillRefreshTask implements Runnable {
    final BillPartyInfoCallback callback;

    BillRefreshTask(BillPartyInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.adapter.notifyDataSetChanged();
    }
}
