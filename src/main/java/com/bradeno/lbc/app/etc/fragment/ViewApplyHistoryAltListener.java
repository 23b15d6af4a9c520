/*
 * Opens EtcApplyActivity with the extra type set to applyHistory. It serves the dialog that
 * ApplyRecordRunnable shows when a record with the cached plate number has province code SD. It
 * reaches the fragment through the runnable's owner callback and calls startActivity on that
 * fragment.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.app.etc.EtcApplyActivity;

@NBSInstrumented
class ViewApplyHistoryAltListener implements View.OnClickListener {
    final ApplyRecordRunnable parent;

    ViewApplyHistoryAltListener(ApplyRecordRunnable owner) {
        this.parent = owner;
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
