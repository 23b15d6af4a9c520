/*
 * Opens the re-upload dialog with the business license go-back description. The description is
 * taken from the entity captured when the listener was built, so a later replacement of the
 * activity's auth data is not seen.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;

@NBSInstrumented
class LicenseDescriptionClickListener implements View.OnClickListener {

    final UserInfoActivity activity;
    final PartyAuthInfoEntity entity;

    LicenseDescriptionClickListener(UserInfoActivity activity, PartyAuthInfoEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showReuploadDialog(entity.getBusinesslicensegobackdescription());
        NBSEventTraceEngine.onClickEventExit();
    }
}
