/*
 * Forwards a click on the binding screen's confirm control to the activity's submit method. The
 * call is wrapped in the trace engine's enter and exit hooks so the event is recorded.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneSureClickListener implements View.OnClickListener {

    final BindPhoneNumSureActivity activity;

    BindPhoneSureClickListener(BindPhoneNumSureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
