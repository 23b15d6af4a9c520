/*
 * Posted through runOnUIThread after a failed bill list query; it shows the empty view only if the
 * adapter currently has no rows.
 */
package tf56.wallet.ui.fragment;

class ShowEmptyRunnable implements Runnable {
    final BillListCallback callback;

    ShowEmptyRunnable(final BillListCallback callback) {
        this.callback = callback;
    }


    @Override
    public void run() {
        if (callback.fragment.adapter.getCount() == 0) {
            callback.fragment.toggleEmptyView(true);
        } else {
            callback.fragment.toggleEmptyView(false);
        }
    }
}
