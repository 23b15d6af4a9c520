/*
 * Runnable that reloads the goods-insurance list for the activity's businessCode whenever it is
 * posted.
 */
package com.bradeno.lujinginsurance.ui.activity;

class GoodsInsuranceRefreshTask implements Runnable {
    final GoodsInsuranceListActivity activity;

    GoodsInsuranceRefreshTask(GoodsInsuranceListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadGoodsList(activity.businessCode);
    }
}
