/*
 * Closes the remittance screen from the title bar's back icon, using the same close animation that
 * the activity's onBackPressed applies.
 */
package com.bradeno.lbc.app.goods;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.Resources2;

@NBSInstrumented
class RemittanceBackClickListener implements View.OnClickListener {
    final RemittanceInformationActivity activity;

    RemittanceBackClickListener(RemittanceInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        // overridePendingTransition is called right after finish() so the close enter and exit
        // animations replace the default transition.
        activity.overridePendingTransition(Resources2.Anim.activity_close_enter, Resources2.Anim.activity_close_exit);
        NBSEventTraceEngine.onClickEventExit();
    }
}
