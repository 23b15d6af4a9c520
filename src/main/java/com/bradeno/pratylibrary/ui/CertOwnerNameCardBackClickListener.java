/*
 * Shows CertOwnerMainActivity's avatar retry dialog with the name-card image go-back description
 * of an entity captured at construction.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;

@NBSInstrumented
class CertOwnerNameCardBackClickListener implements View.OnClickListener {

    final CertOwnerMainActivity activity;

    final PartyAuthInfoEntity entity;

    CertOwnerNameCardBackClickListener(CertOwnerMainActivity activity, PartyAuthInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The description comes from the entity passed in, not from authInfo, and is read at click
        // time; a null entity throws here.
        activity.showAvatarRetryDialog(entity.getNamecardimagegobackdescription());
        NBSEventTraceEngine.onClickEventExit();
    }
}
