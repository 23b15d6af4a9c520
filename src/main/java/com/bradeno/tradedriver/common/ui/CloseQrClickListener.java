/*
 * Closes MyQrCodeActivity when the bound view is clicked. finish runs between the trace engine's
 * enter and exit calls, so the exit call is still made afterwards.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CloseQrClickListener implements View.OnClickListener {
    final MyQrCodeActivity activity;

    CloseQrClickListener(MyQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
