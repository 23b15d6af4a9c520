/*
 * Click handler that moves input focus to the new-phone field of ChangePhoneNumActivity.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ChangePhoneNumFocusListener implements View.OnClickListener {

    final ChangePhoneNumActivity activity;

    ChangePhoneNumFocusListener(ChangePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only focus is requested; the field's text is left as it is.
        activity.newPhoneEdit.requestFocus();
        NBSEventTraceEngine.onClickEventExit();
    }
}
