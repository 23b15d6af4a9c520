/*
 * Handles the confirm button of AddressPickDialog. It dismisses the dialog, then passes the stored
 * selectedProvince and selectedDistrict to selectedListener if one is set.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CityDialogConfirmListener implements View.OnClickListener {
    final AddressPickDialog dialog;

    CityDialogConfirmListener(AddressPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The enter and exit trace calls wrap the whole handler, so the exit call has to stay
        // last.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.dialog.dismiss();
        if (this.dialog.selectedListener != null) {
            this.dialog.selectedListener.onAddressSelected(this.dialog.selectedProvince, this.dialog.selectedDistrict);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
