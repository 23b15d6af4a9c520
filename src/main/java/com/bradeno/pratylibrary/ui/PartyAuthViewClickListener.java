/*
 * Starts legal cert editing for the entity passed at construction, the same as
 * PartyAuthEditClickListener. If the activity later replaces its data, this listener keeps the old
 * object.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;

@NBSInstrumented
class PartyAuthViewClickListener implements View.OnClickListener {

    final UserInfoActivity activity;
    final PartyAuthInfoEntity entity;

    PartyAuthViewClickListener(UserInfoActivity activity, PartyAuthInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.startLegalCertEdit(entity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
