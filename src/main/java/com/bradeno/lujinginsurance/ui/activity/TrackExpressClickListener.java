/*
 * Opens a tracking page for the parcel number shown on CarInsuranceOrderInfoActivity, using the
 * activity's dispatch-page opener. Every path pairs the tracing enter call with an exit call.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TrackExpressClickListener implements View.OnClickListener {
    final CarInsuranceOrderInfoActivity activity;

    TrackExpressClickListener(CarInsuranceOrderInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        String orderLogNumbers = this.activity.trackingNumberText.getText().toString().trim();
        // An empty tracking number ends the click without opening anything.
        if (TextUtils.isEmpty(orderLogNumbers)) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // The trimmed number is appended to the tracking service's query string along with a fixed
        // title parameter.
        this.activity.openDispatchPage(false, 0, "https://m.kuaidi100.com/result.jsp?nu=" + orderLogNumbers + "&title=快递跟踪");
        NBSEventTraceEngine.onClickEventExit();
    }
}
