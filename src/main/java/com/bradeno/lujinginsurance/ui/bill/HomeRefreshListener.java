/*
 * Turns pull-to-refresh and load-more events into page requests. A refresh first resets pageIndex
 * to 1, while load-more requests whatever page pageIndex currently holds.
 */
package com.bradeno.lujinginsurance.ui.bill;

import com.bradeno.view.LJRefreshLayout;

class HomeRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final InsuranceHomeFragment fragment;

    HomeRefreshListener(InsuranceHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean isLoadingMore) {
        if (!isLoadingMore) {
            fragment.pageIndex = 1;
        }
        fragment.loadPage(isLoadingMore, fragment.pageIndex);
    }
}
