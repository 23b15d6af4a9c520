/*
 * Handles a tap on the menu's second item. While menuReady is true it dismisses the menu dialog
 * and starts the to-insurance screen for a result with request code 3. During an open or close
 * animation the flag is false, so the tap does nothing apart from the trace enter and exit calls.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.ui.activity.ToInsuranceActivity;

@NBSInstrumented
class ToInsuranceClickListener implements View.OnClickListener {
    final InsuranceListFragment fragment;
    final Dialog dialog;

    ToInsuranceClickListener(InsuranceListFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (this.fragment.menuReady) {
            this.dialog.dismiss();
            Intent intent = new Intent(this.fragment.getActivity(), ToInsuranceActivity.class);
            this.fragment.startActivityForResult(intent, 3);
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
