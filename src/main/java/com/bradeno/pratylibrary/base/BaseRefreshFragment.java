/*
 * Fragment version of the refresh base: onDestroy turns off a running refresh indicator, and the
 * null check covers subclasses that never assign refreshLayout.
 */
package com.bradeno.pratylibrary.base;

import com.bradeno.baselib.ui.BaseFragment;
import com.bradeno.view.LJRefreshLayout;

public class BaseRefreshFragment extends BaseFragment {
    public LJRefreshLayout refreshLayout;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }


}
