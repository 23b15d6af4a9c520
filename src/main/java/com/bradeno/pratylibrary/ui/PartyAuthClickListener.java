/*
 * Click handler bound to one PartyAuthInfoEntity: a click makes that entity the activity's
 * authInfo and then opens the legal ID card add step.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;

/**
 * 货方认证界面的按钮点击监听器
 */
@NBSInstrumented
class PartyAuthClickListener implements View.OnClickListener {

    final CertOwnerMainActivity activity;
    final PartyAuthInfoEntity entity;

    PartyAuthClickListener(CertOwnerMainActivity activity, PartyAuthInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Assigned before the open call, so openLegalIdCardAdd already sees this entity; a later
        // click from another listener replaces it.
        activity.authInfo = entity;
        activity.openLegalIdCardAdd();
        NBSEventTraceEngine.onClickEventExit();
    }
}
