/*
 * Pull-to-refresh handler for the card list. A plain refresh resets the activity's page to 1
 * before loading, while load-more leaves the page unchanged here.
 */
package com.bradeno.lbc.app.etc;

import com.bradeno.view.LJRefreshLayout;

class CardListRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final ChooseEtcCardActivity activity;

    CardListRefreshListener(ChooseEtcCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        if (!isLoadMore) {
            activity.page = 1;
        }
        activity.loadData();
    }
}
