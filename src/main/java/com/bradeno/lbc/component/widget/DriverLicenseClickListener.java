/*
 * Passes a click on the license view to the listener in its clickListener field, between
 * trace-engine enter and exit calls. The listener gets the DriverLicenseView itself, not the
 * clicked child. With no listener set, the click is only traced.
 */
package com.bradeno.lbc.component.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DriverLicenseClickListener implements View.OnClickListener {
    final DriverLicenseView view;

    DriverLicenseClickListener(DriverLicenseView view) {
        this.view = view;
    }

    @Override
    public void onClick(View clicked) {
        NBSEventTraceEngine.onClickEventEnter(clicked, this);
        if (this.view.clickListener != null) {
            this.view.clickListener.onClick(this.view);

        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
