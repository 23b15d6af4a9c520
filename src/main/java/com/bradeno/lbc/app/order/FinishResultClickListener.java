/*
 * Closes GoodsOrderResultActivity on tap.
 */
package com.bradeno.lbc.app.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.Resources2;

@NBSInstrumented
class FinishResultClickListener implements View.OnClickListener {
    final GoodsOrderResultActivity activity;

    FinishResultClickListener(GoodsOrderResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        // The custom enter and exit animations are applied right after finish so that they govern
        // this close. They are used only when showCloseIcon is set; otherwise the default
        // transition plays.
        if (activity.showCloseIcon) {
            activity.overridePendingTransition(Resources2.IntegerRes.enterAnim, Resources2.IntegerRes.exitAnim);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
