/*
 * Click listener that closes the ParentActivity it was built with, wrapping the finish call in the
 * event trace engine's enter and exit hooks so the click is recorded around it.
 */
package com.garvimex.mobile.baseactivity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/*
* 关闭当前界面.
* */
@NBSInstrumented
class FinishClickListener implements View.OnClickListener {

    final ParentActivity activity;

    FinishClickListener(ParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
