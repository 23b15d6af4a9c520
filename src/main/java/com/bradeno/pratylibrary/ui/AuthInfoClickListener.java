/*
 * Click handler that calls the activity's openHeadCertEdit with the PartyAuthInfoEntity captured
 * at construction, so each listener instance is bound to one entity.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;

class AuthInfoClickListener implements View.OnClickListener {
    final CertInfoMainActivity activity;

    final PartyAuthInfoEntity entity;

    AuthInfoClickListener(CertInfoMainActivity mainActivity, PartyAuthInfoEntity partyAuthInfoEntity) {
        activity = mainActivity;
        entity = partyAuthInfoEntity;
    }

    @Override
    public void onClick(View view) {
        activity.openHeadCertEdit(entity);
    }

}
