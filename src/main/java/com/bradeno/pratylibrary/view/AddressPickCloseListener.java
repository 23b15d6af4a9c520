/*
 * Click handler for the address picker's close icon, with the dismiss wrapped in the NBS trace
 * engine's enter and exit calls.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * The close icon: the dialog closes without a pick.
 */
@NBSInstrumented
class AddressPickCloseListener implements View.OnClickListener {
    final AddressPickDialog dialog;

    AddressPickCloseListener(AddressPickDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Unlike the confirm button, nothing is passed to the dialog's listener; dismissing is the
        // whole action.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
