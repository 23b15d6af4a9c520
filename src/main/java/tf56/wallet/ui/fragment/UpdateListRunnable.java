/*
 * Applies one page of bill history to the fragment on the UI thread: it resets the list when the
 * offset is 0, appends the rows, marks the end of data, refreshes the adapter and toggles the
 * empty view.
 */
package tf56.wallet.ui.fragment;

import java.util.List;

class UpdateListRunnable implements Runnable {
    final BillListCallback callback;
    final Integer skipCount;
    final List data;

    UpdateListRunnable(final BillListCallback callback, final Integer skipCount, final List data) {
        this.callback = callback;
        this.skipCount = skipCount;
        this.data = data;
    }


    @Override
    public void run() {
        if (skipCount == 0) {
            callback.fragment.items.clear();
        }

        if (data != null && data.size() > 0) {
            callback.fragment.items.addAll(data);

        }

        // A short page marks the end: with pageSize 20 and pageIndex 1, a total of 35 items is
        // under 40, so toEnd becomes true.
        if (callback.fragment.items.size() < callback.fragment.pageSize * (callback.fragment.pageIndex + 1)) {
            callback.fragment.toEnd = true;
        }

        callback.fragment.adapter.setItems(callback.fragment.items);
        callback.fragment.adapter.notifyDataSetChanged();

        if (callback.fragment.adapter.getCount() == 0) {
            callback.fragment.toggleEmptyView(true);
        } else {
            callback.fragment.toggleEmptyView(false);
        }
    }
}
