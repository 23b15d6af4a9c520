/*
 * Switches InnerMessageFragment between its empty state and its list state. true shows the
 * non-selectable empty header and hides the clear icon. false removes the header and restores the
 * icon.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.res.AppResources;

/**
 * 头部切换执行体。
 * <p>
 * 在 UI 线程中显示/隐藏头部空白占位视图。
 *
 */
class HeaderToggleRunnable implements Runnable {

    final InnerMessageFragment fragment;
    final boolean val;

    HeaderToggleRunnable(InnerMessageFragment fragment, boolean val) {
        this.fragment = fragment;
        this.val = val;
    }

    @Override
    public void run() {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing())
            return;
        if (val) {
            fragment.titleBar.setRightIcon(0);
            // Removing before adding means a repeated true call leaves one header, not two.
            fragment.listView.removeHeaderView(fragment.emptyHeader);
            fragment.listView.addHeaderView(fragment.emptyHeader, null, false);
        } else {
            fragment.listView.removeHeaderView(fragment.emptyHeader);
            fragment.titleBar.setRightIcon(AppResources.DrawableIds.clearIcon);
        }
    }
}
