/*
 * Passes adapter data notifications to an InsuranceWheelView: a change calls
 * invalidateWheel(false), and an invalidation calls invalidateWheel(true).
 */
package com.bradeno.lujinginsurance.ui.view;

import android.database.DataSetObserver;

class WheelDataObserver extends DataSetObserver {
    final InsuranceWheelView wheelView;

    WheelDataObserver(InsuranceWheelView enclosingInstance){
        wheelView = enclosingInstance;
    }

    @Override
    public void onChanged() {
        wheelView.invalidateWheel(false);
    }

    @Override
    public void onInvalidated() {
        wheelView.invalidateWheel(true);
    }
}
