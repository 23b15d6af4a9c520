/*
 * Shows the owning activity's address pick dialog when the city row is tapped.
 * PartyMainOfficeAddressCallback attaches this listener only after a failure whose message equals
 * its one fixed text.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OfficeAddressRetryClickListener implements View.OnClickListener {

    final PartyMainOfficeAddressCallback owner;

    OfficeAddressRetryClickListener(PartyMainOfficeAddressCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The activity is reached through the callback's activity field, not held directly.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Like the hint listener, this relies on addressPickDialog already existing.
        owner.activity.addressPickDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
