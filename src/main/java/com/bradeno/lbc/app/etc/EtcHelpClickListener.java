/*
 * Opens the ETC help page from the home screen through the activity's URL handler.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.http.ApiConfig;

@NBSInstrumented
class EtcHelpClickListener implements View.OnClickListener {
    final EtcHomeActivity activity;

    EtcHelpClickListener(EtcHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 帮助
        activity.openUrl(ApiConfig.baseUrl + "h5/view/p_etcHelp.html?title=帮助");
        NBSEventTraceEngine.onClickEventExit();
    }
}
