/*
 * Base activity for pull-to-refresh screens: when the activity is destroyed, a refresh still
 * showing on refreshLayout is turned off.
 */
package com.bradeno.pratylibrary.base;

import com.bradeno.view.LJRefreshLayout;

public class BaseRefreshActivity extends BaseActivity {
    public LJRefreshLayout refreshLayout;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers subclasses that never assign the public refreshLayout field.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
}
