/*
 * Pull-to-refresh listener for the home fragment. When refreshing is true it requests messages
 * with the given callback; when false it starts locating instead. A detached fragment ignores the
 * event.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.view.LJRefreshLayout;

class RefreshStateListener implements LJRefreshLayout.OnRefreshListener {
    final SquareHomeFragment fragment;
    final ResultHandler callback;

    RefreshStateListener(SquareHomeFragment fragment, ResultHandler callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onRefresh(boolean refreshing) {
        if (fragment.isAdded()) {
            fragment.isRefreshing = refreshing;
            if (!fragment.isRefreshing) {
                fragment.startLocating();
            } else {
                fragment.requestMessages(callback);
            }
        }
    }
}
