package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;

/**
 * Opens the ID card certification with the entity captured at construction. Any newer entity the activity gets
 * later is not seen here.
 */
@NBSInstrumented
class CertInfoPartyAuthClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;

    final PartyAuthInfoEntity entity;

    CertInfoPartyAuthClickListener(CertInfoMainActivity activity, PartyAuthInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.openHeadCertEdit(entity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
