/*
 * Opens the phone editing screen from the contact detail screen to change the mobile number, using
 * request code 544.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MobilePhoneEditClickListener implements View.OnClickListener {

    final PartyLinkDetailActivity activity;

    MobilePhoneEditClickListener(PartyLinkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Unlike the fixed-line editor, this adds no "party_action" extra; request code 544 is
        // what sets it apart from the spare-number editor's 545.
        activity.startActivityForResult(new Intent(activity,PartyLinkModityPhoneActivity.class),
                544);
        NBSEventTraceEngine.onClickEventExit();
    }
}
