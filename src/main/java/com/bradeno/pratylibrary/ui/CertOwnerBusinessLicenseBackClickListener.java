/*
 * Shows CertOwnerMainActivity's retry dialog with the business-licence go-back description of an
 * entity captured at construction.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;

@NBSInstrumented
class CertOwnerBusinessLicenseBackClickListener implements View.OnClickListener {

    final CertOwnerMainActivity activity;

    final PartyAuthInfoEntity entity;

    CertOwnerBusinessLicenseBackClickListener(CertOwnerMainActivity activity, PartyAuthInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The getter runs on each click against that same entity, so later changes to the
        // activity's authInfo are not seen here.
        activity.showRetryDialog(entity.getBusinesslicensegobackdescription());
        NBSEventTraceEngine.onClickEventExit();
    }
}
