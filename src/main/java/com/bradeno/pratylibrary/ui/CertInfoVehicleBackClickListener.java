/*
 * Shows CertInfoMainActivity's reauth dialog with the vehicle-card go-back description from an
 * entity captured at construction.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;

@NBSInstrumented
class CertInfoVehicleBackClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;

    final PartyAuthInfoEntity entity;

    CertInfoVehicleBackClickListener(CertInfoMainActivity activity, PartyAuthInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // This listener uses showReauthDialog while the driving-card listener uses
        // showReuploadDialog; the getter runs on the captured entity at click time.
        activity.showReauthDialog(entity.getVehiclecardgobackdescription());
        NBSEventTraceEngine.onClickEventExit();
    }
}
