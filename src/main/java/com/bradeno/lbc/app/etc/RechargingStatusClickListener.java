/*
 * Click handler for the recharging screen's action button that picks its step from the order's
 * status string. Status 4 opens the ETC interface with code 34, and status 8 disables the button
 * and starts ETC payment. Status 3 and any other status disable the button, show 0% progress,
 * start initialTimer and query the order.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.etc.common.EtcUtils;

@NBSInstrumented
class RechargingStatusClickListener implements View.OnClickListener {

    final RechargingActivity activity;

    RechargingStatusClickListener(RechargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // With no order loaded, the click does nothing beyond the trace calls.
        if (activity.order != null) {
            // Statuses are compared as strings, ignoring case. A null status matches none of them
            // and takes the final branch.
            if ("4".equalsIgnoreCase(activity.order.getStatus())) {
                EtcUtils.openEtcInterfaceDefault(activity, 34);
            } else if ("3".equalsIgnoreCase(activity.order.getStatus())) {
                activity.actionButton.setEnabled(false);
                activity.showLoading(activity.buildProgressText("0%"));
                activity.initialTimer.start();
                activity.queryOrder(activity.orderNo);
            } else if ("8".equalsIgnoreCase(activity.order.getStatus())) {
                activity.actionButton.setEnabled(false);
                activity.startEtcPay();
            } else {
                activity.showLoading(activity.buildProgressText("0%"));
                activity.initialTimer.start();
                activity.actionButton.setEnabled(false);
                activity.queryOrder(activity.orderNo);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
