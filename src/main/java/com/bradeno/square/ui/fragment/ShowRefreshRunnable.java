/*
 * Turns on refreshLayout's refresh indicator; startRefresh posts this to that layout.
 */
package com.bradeno.square.ui.fragment;

/**
 * 显示刷新加载执行体。
 * <p>
 * 在 UI 线程中显示下拉刷新加载动画。
 *
 */
class ShowRefreshRunnable implements Runnable {

    final InnerMessageFragment fragment;

    ShowRefreshRunnable(InnerMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
    }
}
