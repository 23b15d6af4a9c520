/*
 * Ends EtcBindActivity with RESULT_OK so the calling screen learns that the flow completed.
 */
package com.bradeno.lbc.app.etc;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcBindFinishResultClick implements View.OnClickListener {
    final EtcBindActivity activity;

    EtcBindFinishResultClick(EtcBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // setResult must come before finish(), because the result is delivered when the activity
        // finishes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
