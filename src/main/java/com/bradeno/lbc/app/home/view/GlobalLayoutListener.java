/*
 * Reads the header's title view height on each layout pass and, once that height is positive,
 * stores it in headerHeight and unregisters itself.
 */
package com.bradeno.lbc.app.home.view;

import android.view.ViewTreeObserver;

/**
 * 列表头布局完成后记下搜索栏的高度（下拉露出搜索栏时的最大高度），只取一次。
 */
class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SearchBarHiddenListView listView;

    GlobalLayoutListener(SearchBarHiddenListView listView) {
        this.listView = listView;
    }

    @Override
    public void onGlobalLayout() {
        int height = listView.headerView.titleView.getHeight();
        // A zero height means layout has not sized the view yet, so the listener stays registered
        // for the next pass.
        if (height > 0) {
            listView.headerHeight = height;
            listView.headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
