/*
 * Opens the phone editing screen from the contact detail screen to edit the spare number, using
 * request code 545.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SparePhoneEditClickListener implements View.OnClickListener {

    final PartyLinkDetailActivity activity;

    SparePhoneEditClickListener(PartyLinkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This uses the same screen and adds no extras, like the mobile editor; request code 545
        // instead of 544 is what tells the two results apart.
        activity.startActivityForResult(new Intent(activity,PartyLinkModityPhoneActivity.class),
                545);
        NBSEventTraceEngine.onClickEventExit();
    }
}
