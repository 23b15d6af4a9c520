/*
 * Applies the bill presenter's messages to the list fragment. 4097 gives both adapters the
 * presenter's latest groups and items, notifies them, and clears the loading flag so paging can
 * ask again. 4098 shows progress and hides the empty view. 4099 hides progress and shows the empty
 * view only if the list currently visible has no rows.
 */
package tf56.wallet.ui.fragment;

import android.os.Handler;
import android.os.Message;

class BillListHandler extends Handler {
    final BillListFragment fragment;

    BillListHandler(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 4097:
                fragment.pinnedAdapter.setGroups(fragment.presenter.getMonthGroups());
                fragment.listAdapter.setItems(fragment.presenter.getItems());
                fragment.pinnedAdapter.notifyDataSetChanged();
                fragment.listAdapter.notifyDataSetChanged();
                fragment.loading = false;
                break;
            case 4098:
                fragment.showProgress("处理中...");
                fragment.showEmptyView(false);
                break;
            case 4099:
                fragment.hideProgress();
                // The flat list's adapter is checked when a filter is active and the grouped one
                // otherwise, matching toggleListView.
                if (fragment.filtered) {
                    if (fragment.listAdapter.getCount() == 0) {
                        fragment.showEmptyView(true);
                    } else {
                        fragment.showEmptyView(false);
                    }
                }else {
                    if (fragment.pinnedAdapter.getCount() == 0) {
                        fragment.showEmptyView(true);
                    } else {
                        fragment.showEmptyView(false);
                    }
                }
                break;
        }
    }
}
