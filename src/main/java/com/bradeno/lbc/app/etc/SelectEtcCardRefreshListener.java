/*
 * Refresh listener for the card list: a refresh resets activity.pageNo to 1, a load-more keeps the
 * current page, and both then call loadCards().
 */
package com.bradeno.lbc.app.etc;

import com.bradeno.view.LJRefreshLayout;

class SelectEtcCardRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final SelectEtcCardActivity activity;

    SelectEtcCardRefreshListener(SelectEtcCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        if (!isLoadMore) {
            activity.pageNo = 1;
        }
        activity.loadCards();
    }
}
