/*
 * Click handler on the recharge screen that reads the recharge_message string resource through
 * Resources2.StringRes and shows it with the activity's showMessage. The text is looked up again
 * on each click.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.Resources2;

@NBSInstrumented
class ShowMessageClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    ShowMessageClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showMessage(activity.getResources().getString(Resources2.StringRes.recharge_message));
        NBSEventTraceEngine.onClickEventExit();
    }
}
