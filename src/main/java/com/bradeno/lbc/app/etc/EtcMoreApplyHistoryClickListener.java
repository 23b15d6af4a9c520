/*
 * Opens the ETC apply screen from the more page, tagged with type applyHistory so the target can
 * tell this entry from others.
 */
package com.bradeno.lbc.app.etc;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class EtcMoreApplyHistoryClickListener implements View.OnClickListener {
    final EtcHomeMoreActivity activity;

    EtcMoreApplyHistoryClickListener(EtcHomeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(activity, EtcApplyActivity.class);
        // The type extra is the only data passed; the apply screen gets no record or id from here.
        intent.putExtra("type", "applyHistory");
        activity.launchActivity(intent, "-1", false, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
