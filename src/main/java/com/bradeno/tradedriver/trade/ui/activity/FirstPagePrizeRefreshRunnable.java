/*
 * Turns the prize list's refresh spinner on when run; FirstPagePrizeLoadCallback turns it off when
 * a load succeeds or fails.
 */
package com.bradeno.tradedriver.trade.ui.activity;

class FirstPagePrizeRefreshRunnable implements Runnable {
    
    
    final FirstPagePrizeActivity activity;
    
    FirstPagePrizeRefreshRunnable(FirstPagePrizeActivity activity) {
        
        
        this.activity = activity;
    }
    
    
    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
