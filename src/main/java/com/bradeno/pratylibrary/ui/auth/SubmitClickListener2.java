/*
 * Routes a submit tap. A verified user goes straight to submit with the entity's certificate
 * number. Anyone else must pass validateInputs with toasts before verifyRealName starts the name
 * check.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SubmitClickListener2 implements View.OnClickListener {
    final IdCardAuthFragment owner;

    SubmitClickListener2(IdCardAuthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if ("1".equals(owner.authInfo.getIsrealnameauthed())) {
            // The editor shows only a masked number for a verified user, so the stored number is
            // used instead.
            owner.idNumber = owner.authInfo.getCertificatenumber();
            owner.submit();
        } else {
            if (owner.validateInputs(true)) {
                owner.verifyRealName();
            }
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
