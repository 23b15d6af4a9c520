/*
 * Runnable posted during the list screen's view setup; it turns on the refresh layout's spinner.
 */
package com.bradeno.lbc.app.merchant;

class RefreshStarter implements Runnable {

    final GoodsBelongMerchantListActivity activity;

    RefreshStarter(GoodsBelongMerchantListActivity param) {
        this.activity = param;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }
}
