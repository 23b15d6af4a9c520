/*
 * Tab selection handler for the message fragment. It sets topicIndex from the tab's id, restarts
 * paging and clears headers and the current list, then requests the detail for the new topic with
 * the stored callback.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.logic.common.ResultHandler;
import com.bradeno.view.LJAverageTabView;
import com.bradeno.view.ListItem;

class TabChangeListener implements LJAverageTabView.OnTabSelectListener {
    final SquareMessageFragment fragment;
    final ResultHandler callback;

    TabChangeListener(SquareMessageFragment fragment, ResultHandler callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onTabSelected(int index, ListItem item) {

        // Tab ids must be numeric strings; anything else throws NumberFormatException.
        fragment.topicIndex = Integer.valueOf(item.getId());
        fragment.pageNo = 0;

        fragment.clearHeaderViews();

        if (fragment.messageAdapter != null) {
            // The list is emptied and re-bound before the request, so the old tab's messages are
            // not shown while it runs.
            fragment.messages.clear();
            fragment.loadMessages(false);
            fragment.messageAdapter.setData(fragment.messages);
        }

        // Only source types "3" and "5" show the refreshing state here.
        if ("3".equals(fragment.sourceType) || "5".equals(fragment.sourceType)) {
            fragment.refreshLayout.setRefreshing(true);
        }

        fragment.requestDetail(String.valueOf(fragment.topicIndex), fragment.sourceType, callback);
    }
}
