/*
 * Help link on the ticket creation screen: a click opens an in-app web page through the activity's
 * openWebPage.
 */
package com.bradeno.lbc.app.etc;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.http.ApiConfig;

@NBSInstrumented
class EtcCreateTicketHelpClick implements View.OnClickListener {
    final EtcCreateTicketActivity activity;

    EtcCreateTicketHelpClick(EtcCreateTicketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The address is ApiConfig.staticUrl followed by a fixed help page path, with a title
        // parameter meaning "billing instructions".
        activity.openWebPage(ApiConfig.staticUrl + "h5/view/p_etcHelpBilling.html?title=开票说明");
        NBSEventTraceEngine.onClickEventExit();
    }
}
