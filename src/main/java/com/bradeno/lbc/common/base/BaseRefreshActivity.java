/*
 * Activity base with a public refresh layout that subclasses assign; on destroy, a refresh that is
 * still spinning is stopped.
 */
package com.bradeno.lbc.common.base;

import com.bradeno.view.LJRefreshLayout;

public class BaseRefreshActivity extends BaseActivity{
    public LJRefreshLayout refreshLayout;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
}
