/*
 * Fragment base with a public refresh layout set by subclasses; on destroy, a refresh that is
 * still running is stopped.
 */
package com.bradeno.lbc.common.base;

import com.bradeno.view.LJRefreshLayout;

public class RefreshFragment extends BaseFragment {
    public LJRefreshLayout refreshLayout;


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
}
