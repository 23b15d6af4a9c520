/*
 * Click handler for an authentication prompt that opens one of two certificate routes in the
 * hosting activity, chosen by the entity's level.
 */
package com.bradeno.lujinginsurance.utils;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.reponse.AuthEntity;
import com.bradeno.lujinginsurance.base.BaseActivity;

@NBSInstrumented
final class AuthClickListener implements View.OnClickListener
{
    final AuthEntity authEntity;
    
    final Activity activity;
    
    AuthClickListener(AuthEntity authEntity, Activity activity)
    {
        this.authEntity = authEntity;
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the exact level "V1" opens the userCertificateBoth route; any other level,
        // including null, opens userCertificate. The activity must be a BaseActivity or the cast
        // throws.
        if ("V1".equals(authEntity.getLevel()))
        {
            ((BaseActivity)activity).openUrl("lujing://party/userCertificateBoth");
        }
        else
        {
            ((BaseActivity)activity).openUrl("lujing://party/userCertificate");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
