/*
 * Closes the notice dialog held by LengthCountActivity when its button is tapped, with the call
 * wrapped in click tracing.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissLengthCountDialogListener implements View.OnClickListener {

    final LengthCountActivity activity;

    DismissLengthCountDialogListener(LengthCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // noticeDialog is read from the activity at click time, so it must exist before this
        // listener can fire.
        this.activity.noticeDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

}
