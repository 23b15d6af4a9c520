/*
 * Click handler that asks PayActivity to show its give-up-payment dialog; staying or leaving is
 * then handled by that dialog's buttons.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class PayClickListener implements View.OnClickListener {
    final PayActivity activity;

    PayClickListener(final PayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.showGiveUpPayDialog(activity);
        NBSEventTraceEngine.onClickEventExit();
    }
}
