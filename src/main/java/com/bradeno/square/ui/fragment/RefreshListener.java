/*
 * Reloads the inner-message list. A pull refresh resets pageIndex to 0 before loading. A load-more
 * request reloads the current pageIndex, which is not advanced here.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.view.LJRefreshLayout;

/**
 * 刷新监听器。
 * <p>
 * 下拉刷新或上拉加载更多时重新加载数据。
 *
 */
class RefreshListener implements LJRefreshLayout.OnRefreshListener {

    final InnerMessageFragment fragment;

    RefreshListener(InnerMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        if (!fragment.isAdded())
            return;
        if (!isLoadMore) {
            fragment.pageIndex = 0;
        }
        fragment.loadPage(fragment.pageIndex);
    }
}
