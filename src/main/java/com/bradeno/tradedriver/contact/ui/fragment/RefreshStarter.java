/*
 * Runnable that switches the fragment's refresh layout into the refreshing state when run.
 */
package com.bradeno.tradedriver.contact.ui.fragment;

class RefreshStarter implements Runnable {
    final FriendDetailFragment fragment;

    RefreshStarter(FriendDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
