/*
 * Handles the close icon of CityPickerDialog. It only dismisses the dialog, so no address reaches
 * the picked listener, and the trace enter and exit calls wrap that one step.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CityPickerCancelListener implements View.OnClickListener {
    final CityPickerDialog dialog;

    CityPickerCancelListener(CityPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
