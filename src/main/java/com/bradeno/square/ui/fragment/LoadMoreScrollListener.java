/*
 * Watches scrolling of the comment list in SquareDetailFragment. It shows or hides
 * headerMediaLayout, updates the hint animation, and starts loading the next comment page near the
 * end of the list.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;
import android.widget.AbsListView;

/**
 * 评论列表加载更多滚动监听器。
 * <p>
 * 当滚动到底部时自动加载下一页评论。
 *
 */
class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final SquareDetailFragment fragment;

    LoadMoreScrollListener(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // GONE when |headerView.top| < |headerImageContainer.top|, otherwise VISIBLE. For example,
        // a header top of -100 and a container top of 300 give 100 < 300, so the layout is hidden.
        fragment.headerMediaLayout
                .setVisibility(Math.abs(fragment.headerView.getTop()) < Math.abs(fragment.headerImageContainer.getTop()) ? View.GONE
                        : View.VISIBLE);

        fragment.updateHintAnimation();

        // Fires once the visible rows reach the second-to-last item. For example, first 10 +
        // visible 8 = 18 >= 19 - 1.
        if (firstVisibleItem + visibleItemCount >= totalItemCount - 1) {
            if (!fragment.noMoreData && !fragment.loading) {
                // loading is set before the request, so later scroll events don't start a second
                // load; noMoreData stops paging altogether.
                fragment.loading = true;
                fragment.loadComments();
            }
        }
    }
}
