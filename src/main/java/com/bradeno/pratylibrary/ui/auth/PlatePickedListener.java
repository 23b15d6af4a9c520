/*
 * Applies a picked plate province. The clicked view's tag is shown in plateProvinceView, stored in
 * plateProvince, and the submit button state is then recomputed.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PlatePickedListener implements View.OnClickListener {

    final VehicleCertFragment fragment;

    PlatePickedListener(VehicleCertFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The tag must be a String, or this cast throws before anything is updated.
        String province = (String) v.getTag();
        fragment.plateProvinceView.setText(province);
        fragment.plateProvince = province;
        fragment.updateSubmitButton();
        NBSEventTraceEngine.onClickEventExit();
    }
}
