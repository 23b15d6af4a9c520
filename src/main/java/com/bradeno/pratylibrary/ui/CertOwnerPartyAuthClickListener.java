/*
 * Makes the same openLegalIdCardAdd call as CertOwnerSubmitClickListener, but first replaces the
 * activity's authInfo.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;

/**
 * Opens the identity certification with the entity captured at construction, which becomes the
 * activity's entity.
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
        // authInfo is assigned before the call, so anything openLegalIdCardAdd reads from it is
        // this entity; the assignment overwrites whatever CertOwnerAuthCallback last stored.
        activity.authInfo = entity;
        activity.openLegalIdCardAdd();
        NBSEventTraceEngine.onClickEventExit();
    }
}
