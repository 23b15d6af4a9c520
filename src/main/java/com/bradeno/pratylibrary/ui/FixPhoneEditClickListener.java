/*
 * Opens the phone editing screen from the contact detail screen in fixed-line mode and expects a
 * result under request code 546.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FixPhoneEditClickListener implements View.OnClickListener {

    final PartyLinkDetailActivity activity;

    FixPhoneEditClickListener(PartyLinkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, PartyLinkModityPhoneActivity.class);
        // "modify_fix" is the same string that PhoneModifySubmitListener compares actionType
        // against to take its fixed-line branch.
        intent.putExtra("party_action", "modify_fix");
        activity.startActivityForResult(intent, 546);
        NBSEventTraceEngine.onClickEventExit();
    }
}
