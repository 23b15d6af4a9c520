/*
 * Sends the user to the certification screen that suits the level of the given AuthEntity.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.reponse.AuthEntity;

@NBSInstrumented
class QueryCertEntryClickListener implements View.OnClickListener {

    final QueryActivity activity;
    final AuthEntity entity;

    QueryCertEntryClickListener(QueryActivity activity, AuthEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent();
        // Only the exact level V1 goes to CertInfoAddActivity with fragment 1874. Any other level
        // goes to CertOwnerMainActivity, and so does a null level, because equals is called on the
        // literal.
        if ("V1".equals(entity.getLevel())) {
            intent.setClass(activity, CertInfoAddActivity.class);
            intent.putExtra("fragment", 1874);
            activity.startActivity(intent);
        } else {
            intent.setClass(activity, CertOwnerMainActivity.class);
            activity.startActivity(intent);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
