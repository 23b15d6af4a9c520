/*
 * Measures the comment list ahead of a scroll. selectedIndex receives the list's visible height,
 * and inputOffset receives a distance derived from the last visible row and the row for position.
 */
package com.bradeno.square.ui.fragment;

import android.graphics.Rect;
import android.view.View;

/**
 * 评论滚动偏移计算执行体。
 * <p>
 * 计算滚动至目标评论项所需的偏移量。
 *
 */
class ScrollToItemRunnable implements Runnable {

    final SquareDetailFragment fragment;
    final Integer position;

    ScrollToItemRunnable(SquareDetailFragment fragment, Integer position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {
        Rect outRect = new Rect();
        fragment.commentList.getGlobalVisibleRect(outRect);
        // selectedIndex holds a height in pixels here, taken from the list's on-screen rectangle.
        fragment.selectedIndex = outRect.bottom - outRect.top;

        // Child indexes start at the first visible row, so this gives the last visible child.
        int lastItemIndex = fragment.commentList.getLastVisiblePosition() - fragment.commentList.getFirstVisiblePosition();
        View lastView = fragment.commentList.getChildAt(lastItemIndex);
        // Children are indexed from the first visible row; if either view is off screen,
        // inputOffset keeps its last value.
        View itemView = fragment.commentList.getChildAt(
                fragment.commentList.getHeaderViewsCount() + 1 + position - fragment.commentList.getFirstVisiblePosition());
        if (null != lastView && null != itemView) {
            // For example, a lastView bottom of 900, an itemView bottom of 600 and a visible
            // height of 800 give 300 - 100, so inputOffset is 200.
            int lastItemHeight = lastView.getBottom() - itemView.getBottom();
            int bottomToWhole = lastView.getBottom() - fragment.selectedIndex;
            fragment.inputOffset = lastItemHeight - bottomToWhole;
        }
    }
}
