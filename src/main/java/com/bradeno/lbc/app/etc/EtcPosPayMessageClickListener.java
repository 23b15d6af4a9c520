/*
 * Shows the POS pay message when tapped, taking its text from string resources on each click.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.Resources2;

@NBSInstrumented
class EtcPosPayMessageClickListener implements View.OnClickListener {
    final EtcPosPayActivity activity;

    EtcPosPayMessageClickListener(EtcPosPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The string is looked up at click time, so it follows the activity's current locale and
        // configuration.
        activity.showMessage(activity.getResources().getString(Resources2.StringRes.posPayMessage));
        NBSEventTraceEngine.onClickEventExit();
    }
}
