/*
 * Closes the category dialog of GoodsLandInsuredActivity, reading categoryDialog at click time so
 * it acts on whatever dialog the field holds then.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DismissDialogClickListener implements View.OnClickListener {
    final GoodsLandInsuredActivity activity;

    DismissDialogClickListener(GoodsLandInsuredActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // categoryDialog must be non-null by the time this click arrives.
        this.activity.categoryDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
