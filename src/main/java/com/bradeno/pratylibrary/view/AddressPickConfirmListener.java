/*
 * Click handler for the address picker's confirm button. It reads the dialog's selection fields
 * directly, so it keeps the dialog reference.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Confirm: the selected province and city go to the listener, then the dialog closes.
 */
@NBSInstrumented
class AddressPickConfirmListener implements View.OnClickListener {
    final AddressPickDialog dialog;

    AddressPickConfirmListener(AddressPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Without a listener or a chosen province nothing is reported, but the dialog still
        // closes. The district may be null and is passed on as it is.
        if (dialog.selectedListener != null && dialog.selectedProvince != null) {
            dialog.selectedListener.onAddressSelected(dialog.selectedProvince, dialog.selectedDistrict);
        }
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
