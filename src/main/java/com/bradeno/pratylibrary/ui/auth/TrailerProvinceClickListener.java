/*
 * Opens the trailer province picker with the fragment's current trailerProvince preselected.
 * Selecting first means the picker appears showing the stored value.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TrailerProvinceClickListener implements View.OnClickListener {

    final VehicleCertFragment fragment;

    TrailerProvinceClickListener(VehicleCertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.trailerProvincePicker.setSelectedItem(fragment.trailerProvince);
        fragment.trailerProvincePicker.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
