package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;

/**
 * Starts party auth with the entity captured at construction. A newer entity held by the activity
 * later is not used.
 */
@NBSInstrumented
class CertOwnerPartyAuthClickListener implements View.OnClickListener {

    final CertOwnerMainActivity activity;

    final PartyAuthInfoEntity entity;

    CertOwnerPartyAuthClickListener(CertOwnerMainActivity activity, PartyAuthInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.startPartyAuthActivity(entity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
