/*
 * Forwards pull-to-refresh events to the message fragment, recording whether the refresh came from
 * the head and reusing the same result handler for each request.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.logic.common.ResultHandler;
import com.bradeno.view.LJRefreshLayout;

class SquareMessageRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final SquareMessageFragment fragment;
    final ResultHandler request;

    SquareMessageRefreshListener(SquareMessageFragment fragment, ResultHandler request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void onRefresh(boolean isHead) {
        // Ignores refreshes once the fragment is no longer added to its activity.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.isRefreshing = isHead;
        LogUtil.log("result", "货运圈列表公用调用接口入口");
        fragment.requestMessages(request);
    }

}
