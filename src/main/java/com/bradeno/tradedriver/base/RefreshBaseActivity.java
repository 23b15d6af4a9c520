package com.bradeno.tradedriver.base;

import com.bradeno.view.LJRefreshLayout;

/**
 * 下拉刷新baseActivity
 */
public class RefreshBaseActivity extends BaseDialogFragment {

    /**
     * 通用刷新控件
     */
    public LJRefreshLayout refreshLayout;

    /**
     * Makes the given layout this screen's refresh control, the one onDestroy stops.
     */
    protected void initRefreshLayout(LJRefreshLayout layout) {
        refreshLayout = layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(refreshLayout!=null && refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }
}
