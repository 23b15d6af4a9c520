/*
 * Shows the owning activity's address pick dialog when the city row is tapped.
 * PartyMainOfficeAddressCallback attaches this listener after a successful load that lacks a
 * province or a city.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class OfficeAddressHintClickListener implements View.OnClickListener {

    final PartyMainOfficeAddressCallback owner;

    OfficeAddressHintClickListener(PartyMainOfficeAddressCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The activity is reached through the callback's activity field, not held directly.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // addressPickDialog must already exist on the activity before this view can be tapped.
        owner.activity.addressPickDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
