/*
 * Handles the confirm button of CityPickerDialog. It dismisses the dialog, then reports the
 * current province, city and district fields, in that order, to the OnAddressPickedListener.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CityPickerConfirmListener implements View.OnClickListener {
    final CityPickerDialog dialog;

    CityPickerConfirmListener(CityPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.dialog.dismiss();
        // The listener is optional; without one, confirm only closes the dialog.
        if (this.dialog.listener != null) {
            this.dialog.listener.onAddressPicked(this.dialog.province, this.dialog.city, this.dialog.district);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
