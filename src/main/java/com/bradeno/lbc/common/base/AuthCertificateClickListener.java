/*
 * Positive-button handler, built by AuthErrorHandler, that opens a certification route on the
 * activity chosen by the AuthEntity level; each click is wrapped in NBSEventTraceEngine enter and
 * exit calls.
 */
package com.bradeno.lbc.common.base;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.reponse.AuthEntity;

@NBSInstrumented
final class AuthCertificateClickListener implements View.OnClickListener {
    final AuthEntity authEntity;
    final Activity activity;

    AuthCertificateClickListener(AuthEntity authEntity,Activity activity) {
        this.authEntity = authEntity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Level "V1" opens userCertificateBoth and any other level, null included, opens
        // userCertificate; the activity must be a BaseActivity or the cast fails.
        if("V1".equals(authEntity.getLevel())){
            ((BaseActivity)activity).openRoute("lujing://party/userCertificateBoth");
        }else{
            ((BaseActivity)activity).openRoute("lujing://party/userCertificate");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
