/*
 * Opens the toolEstimate tool from the ETC more page by handing an in-app scheme route, not a web
 * address, to the activity's URL opener.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcMoreToolEstimateClickListener implements View.OnClickListener {
    final EtcHomeMoreActivity activity;

    EtcMoreToolEstimateClickListener(EtcHomeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // openUrl therefore has to route custom-scheme strings as well as web links.
        activity.openUrl("lujing://common/toolEstimate");
        NBSEventTraceEngine.onClickEventExit();
    }
}
