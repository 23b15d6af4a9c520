/*
 * Routes pull-to-refresh and load-more events to the list fragment: a fresh refresh resets
 * pageOffset to 0 before loading, while load-more reuses the offset the last full batch advanced.
 */
package com.bradeno.lujinginsurance.ui.bill;

import com.bradeno.view.LJRefreshLayout;

class InsuranceRefreshListener implements LJRefreshLayout.OnRefreshListener {
    final InsuranceListFragment fragment;

    InsuranceRefreshListener(InsuranceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(boolean isLoadMore) {
        if (!isLoadMore) {
            this.fragment.pageOffset = 0;
        }

        InsuranceListFragment.callLoadInsuranceList(this.fragment, isLoadMore, this.fragment.pageOffset);
    }
}
