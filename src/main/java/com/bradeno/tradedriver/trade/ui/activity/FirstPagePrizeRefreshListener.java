/*
 * Forwards refresh events from LJRefreshLayout to activity.loadPrizes, passing the isRefresh flag
 * unchanged.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.view.LJRefreshLayout;

class FirstPagePrizeRefreshListener implements LJRefreshLayout.OnRefreshListener {
    
    
    final FirstPagePrizeActivity activity;
    
    FirstPagePrizeRefreshListener(FirstPagePrizeActivity activity) {
        
        
        this.activity = activity;
    }
    
    
    @Override
    public void onRefresh(boolean isRefresh) {
        activity.loadPrizes(isRefresh);
    }
    
}
