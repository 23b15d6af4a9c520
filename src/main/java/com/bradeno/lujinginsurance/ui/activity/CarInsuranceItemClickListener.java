/*
 * Handles taps on the car-insurance list of CarInsuranceInquireActivity. The tapped entry is
 * looked up by position and, unless it is the one excluded combination, passed to the activity's
 * quota picker.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.business.entity.CarInsurance;

@NBSInstrumented
class CarInsuranceItemClickListener implements AdapterView.OnItemClickListener {
    final CarInsuranceInquireActivity activity;
    CarInsuranceItemClickListener(CarInsuranceInquireActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        CarInsurance info = activity.insuranceList.get(position);
        // A row whose type and product id are both "1" opens no picker; any other combination,
        // including a null type, goes to showQuotaPicker. The exit trace call is made on both
        // branches so that each enter call is paired with an exit.
        if ("1".equals(info.getType()) && "1".equals(info.getInsuranceproductid())) {
            NBSEventTraceEngine.onItemClickExit();
            return;
        } else {
            activity.showQuotaPicker(info);
            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
