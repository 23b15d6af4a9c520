/*
 * Timer task that hands a ScrollRunnable to the fragment's postToUi, so the scroll is posted
 * rather than run on the timer thread.
 */
package com.bradeno.square.ui.fragment;

import java.util.TimerTask;

/**
 * 评论滚动延迟定时任务。
 * <p>
 * 在 UI 线程执行评论列表滚动操作。
 *
 */
class ScrollDelayTask extends TimerTask {

    final SquareDetailFragment fragment;

    ScrollDelayTask(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Runnable updateUI = new ScrollRunnable(this);
        fragment.postToUi(updateUI);
    }
}
