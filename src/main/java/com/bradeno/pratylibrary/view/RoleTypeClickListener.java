/*
 * Click handler in SmsVerifyView, one instance per role type. It turns its roleType string into a
 * number, reports that number to presenterListener if one is set, and then asks for an SMS code
 * unless isDoubleClick returns true.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.config.AppConfig;

@NBSInstrumented
class RoleTypeClickListener implements View.OnClickListener {
    final SmsVerifyView smsVerifyView;
    final String roleType;

    RoleTypeClickListener(SmsVerifyView view, String roleType) {
        this.smsVerifyView = view;
        this.roleType = roleType;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // AppConfig.versionName maps to 1, deviceId to 2 and imei to 3. Any other value stays -1
        // and is still reported.
        int i = -1;
        if (AppConfig.versionName.equals(this.roleType)) {
            i = 1;
        } else if (AppConfig.deviceId.equals(this.roleType)) {
            i = 2;
        } else if (AppConfig.imei.equals(this.roleType)) {
            i = 3;
        }
        if (this.smsVerifyView.presenterListener != null) {
            this.smsVerifyView.presenterListener.onRoleTypeSelected(i);
        }
        // The presenter is told of the role even when isDoubleClick stops the code request.
        if (!this.smsVerifyView.isDoubleClick()) {
            this.smsVerifyView.requestSmsCode(this.roleType);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
