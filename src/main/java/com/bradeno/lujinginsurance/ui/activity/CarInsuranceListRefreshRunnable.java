package com.bradeno.lujinginsurance.ui.activity;

class CarInsuranceListRefreshRunnable implements Runnable {

    final CarInsuranceListActivity activity;

    CarInsuranceListRefreshRunnable(CarInsuranceListActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads the list for the activity's current businessCode.
     */
    @Override
    public void run() {
        activity.loadInsuranceList(activity.businessCode);
    }
}
