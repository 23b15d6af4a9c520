/*
 * Opens the service station list from the ETC more page, filtered by a fixed class code.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.home.ServiceStationListActivity;

@NBSInstrumented
class EtcMoreServiceStationClickListener implements View.OnClickListener {
    final EtcHomeMoreActivity activity;

    EtcMoreServiceStationClickListener(EtcHomeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(activity, ServiceStationListActivity.class);
        // The class code travels as a String extra under classCode, so the list screen must read
        // it with that key and type.
        intent.putExtra("classCode", "560103");
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
