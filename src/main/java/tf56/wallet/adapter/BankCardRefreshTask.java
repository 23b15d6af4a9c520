/*
 * Runs on the UI thread to tell BankCardAdapter2 that its data changed, so visible rows rebind
 * after a party-info reply.
 */
package tf56.wallet.adapter;

class BankCardRefreshTask implements Runnable {
    final BankCardPartyInfoCallback callback;

    BankCardRefreshTask(BankCardPartyInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.adapter.notifyDataSetChanged();
    }
}
