/*
 * Cancel button of the call dialog. It only dismisses the dialog it was built with; nothing is
 * dialed.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowCarAndGoodsDismissListener implements View.OnClickListener {

    final FollowCarAndGoodsInsuranceActivity activity;
    final Dialog dialog;

    FollowCarAndGoodsDismissListener(FollowCarAndGoodsInsuranceActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The click handler does nothing else beyond the trace calls and this dismiss.
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
