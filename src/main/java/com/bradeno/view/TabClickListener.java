package com.bradeno.view;

import android.view.View;

import java.util.List;

/**
 * Click on a tab: highlights it, makes it the current index and tells the listener the tab's
 * position and item.
 */
class TabClickListener implements View.OnClickListener {
    final LJAverageTabView tabView;
    final List<ListItem> items;

    TabClickListener(LJAverageTabView tabView, List<ListItem> items) {
        this.tabView = tabView;
        this.items = items;
    }

    @Override
    public void onClick(View v) {
        int index = tabView.indexOfTab(v);
        if (index < 0) {
            return;
        }
        tabView.currentIndex = index;
        tabView.updateSelection(v);
        if (tabView.listener != null && index < items.size()) {
            tabView.listener.onTabSelected(index, items.get(index));
        }
    }
}
