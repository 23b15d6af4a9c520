/*
 * Pull-to-refresh listener for the message fragment. It stores the refreshing flag and then
 * requests messages with the stored callback, whichever value the flag has.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.view.LJRefreshLayout;

class RefreshListener3 implements LJRefreshLayout.OnRefreshListener {
    final SquareMessageFragment fragment;
    final ResultHandler callback;

    RefreshListener3(SquareMessageFragment fragment, ResultHandler callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onRefresh(boolean refreshing) {
        // Set before the request, so MessageListCallback reads the current state.
        fragment.isRefreshing = refreshing;
        fragment.requestMessages(callback);
    }
}
