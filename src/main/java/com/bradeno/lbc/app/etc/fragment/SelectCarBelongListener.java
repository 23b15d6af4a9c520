/*
 * Opens the province picker for the open-card form, passing the current plateProvince in the route
 * so the picker can show it.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectCarBelongListener implements View.OnClickListener {
    final EtcOpenCardFragment fragment;

    SelectCarBelongListener(EtcOpenCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Request code 17 equals carBelongRequestCode, so EtcOpenCardFragment.onActivityResult
        // takes the chosen province from the "result" extra.
        fragment.openRouteForResult(true, 17, "lujing://party/selectCarBelong?carBelong=" + fragment.plateProvince);
        NBSEventTraceEngine.onClickEventExit();
    }
}
