/*
 * Turns a refresh gesture into a record query. A refresh value of false restarts at offset 0,
 * while true continues from currentPage, which PartyQueryCountResponseCallback advances by 10 for
 * each full page.
 */
package com.bradeno.pratylibrary.ui;

import com.bradeno.view.LJRefreshLayout;

class PartyQueryCountRefreshListener implements LJRefreshLayout.OnRefreshListener {

    final PartyQueryCountDetailActivity activity;

    PartyQueryCountRefreshListener(PartyQueryCountDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean refresh) {
        if (!refresh) {
            activity.currentPage = 0;
        }
        activity.queryRecords(refresh, activity.currentPage);
    }
}
