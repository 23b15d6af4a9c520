package com.bradeno.square.ui.fragment;

import android.graphics.Rect;

/**
 * 评论滚动执行体。
 * <p>
 * 在 UI 线程中滚动评论列表至指定位置。
 *
 */
class ScrollRunnable implements Runnable {

    final ScrollDelayTask task;

    ScrollRunnable(ScrollDelayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Rect outRect = new Rect();
        task.fragment.commentList.getGlobalVisibleRect(outRect);
        task.fragment.lastScrollY = outRect.bottom - outRect.top;
        // Distance is selectedIndex minus visible height minus inputOffset, over 200 ms; e.g. 800
        // - 800 - 200 = -200.
        task.fragment.commentList.smoothScrollBy(
                task.fragment.selectedIndex - task.fragment.lastScrollY - task.fragment.inputOffset,
                200);
    }
}
