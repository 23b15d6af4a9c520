/*
 * Closes the given dialog and opens BillListActivity for a result with request code 2, but only
 * once the InsuranceListFragment reports menuReady. Before that, the click does nothing.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.ui.activity.BillListActivity;

@NBSInstrumented
class DismissAndGoClickListener implements View.OnClickListener {
    final InsuranceListFragment fragment;
    final Dialog dialog;

    DismissAndGoClickListener(InsuranceListFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The early return still calls onClickEventExit, so the tracing enter and exit calls stay
        // paired.
        if (!fragment.menuReady) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        dialog.dismiss();
        Intent intent = new Intent(fragment.getActivity(), BillListActivity.class);
        fragment.startActivityForResult(intent, 2);
        NBSEventTraceEngine.onClickEventExit();
    }
}
