/*
 * Base activity for screens with a pull-to-refresh layout; on destroy it stops a refresh still
 * running, if the layout is set.
 */
package com.bradeno.tradedriver.base;

import com.bradeno.view.LJRefreshLayout;

/**
 * 有下拉刷新的Activity的基类
 */
public class BaseRefreshActivity extends BaseActivity {

    public LJRefreshLayout refreshLayout;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }
}
