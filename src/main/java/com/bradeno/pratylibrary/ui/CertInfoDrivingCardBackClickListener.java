/*
 * Shows CertInfoMainActivity's reupload dialog with the driving-card go-back description of an
 * entity fixed at construction.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;

@NBSInstrumented
class CertInfoDrivingCardBackClickListener implements View.OnClickListener {

    final CertInfoMainActivity activity;

    final PartyAuthInfoEntity entity;

    CertInfoDrivingCardBackClickListener(CertInfoMainActivity activity, PartyAuthInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The description is read when the button is clicked, not when the listener is built, so
        // it reflects the entity's state at click time; a null entity throws NullPointerException
        // here.
        activity.showReuploadDialog(entity.getDrivingcardgobackdescription());
        NBSEventTraceEngine.onClickEventExit();
    }
}
