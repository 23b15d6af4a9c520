/*
 * Opens EtcApplyActivity with the extra type set to applyHistory. It serves the dialog that
 * ApplyRecordRunnable shows for existing records in the APP_NAME_AD version and personal mode. It
 * reaches the fragment through the runnable's owner callback.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.etc.EtcApplyActivity;

@NBSInstrumented
class ViewApplyHistoryListener implements View.OnClickListener {
    final ApplyRecordRunnable parent;

    ViewApplyHistoryListener(ApplyRecordRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent i = new Intent(parent.owner.fragment.getActivity(), EtcApplyActivity.class);
        i.putExtra("type", "applyHistory");

        parent.owner.fragment.startActivity(i);
        NBSEventTraceEngine.onClickEventExit();
    }
}
