/*
 * Handles the positive button of the call dialog: it reports point "2", then dials the number held
 * in the activity's currentTitle. It reaches the activity through the runnable and its auth
 * callback.
 */
package com.bradeno.square.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppSessionUtils;

@NBSInstrumented
class RadioDialogClickListener implements View.OnClickListener {
    final RadioAuthDialogRunnable parent;

    RadioDialogClickListener(RadioAuthDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        parent.parent.activity.reportPoint("2");
        // currentTitle holds the hotline value that RadioResponseCallback reads from the info
        // response, so this dials that hotline.
        AppSessionUtils.dialPhone(parent.parent.activity, parent.parent.activity.currentTitle);
        NBSEventTraceEngine.onClickEventExit();
    }
}
