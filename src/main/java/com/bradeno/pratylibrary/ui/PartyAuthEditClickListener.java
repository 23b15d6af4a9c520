/*
 * Starts legal cert editing for the entity passed at construction rather than the activity's
 * current authInfo. If the activity later replaces its data, this listener keeps the old object.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;

@NBSInstrumented
class PartyAuthEditClickListener implements View.OnClickListener {

    final UserInfoActivity activity;
    final PartyAuthInfoEntity entity;

    PartyAuthEditClickListener(UserInfoActivity activity, PartyAuthInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.startLegalCertEdit(entity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
