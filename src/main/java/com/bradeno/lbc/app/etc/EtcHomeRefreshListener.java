/*
 * Connects the home refresh layout to card loading: a refresh that is not a pull-up restarts at
 * page 1, a pull-up keeps the current page, and both then call loadCardPage.
 */
package com.bradeno.lbc.app.etc;

import com.bradeno.view.LJRefreshLayout;

class EtcHomeRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final EtcHomeActivity activity;

    EtcHomeRefreshListener(EtcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(boolean pullUpRefresh) {
        if (!pullUpRefresh) {
            activity.pageIndex = 1;
        }
        activity.loadCardPage();
    }
}
