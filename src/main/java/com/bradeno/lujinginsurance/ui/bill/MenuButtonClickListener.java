/*
 * Opens the menu dialog when the menu button is tapped, but only while menuReady is true, so taps
 * during a menu animation do nothing; trace enter and exit calls surround the handler.
 */
package com.bradeno.lujinginsurance.ui.bill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class MenuButtonClickListener implements View.OnClickListener {
    final InsuranceListFragment fragment;

    MenuButtonClickListener(InsuranceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (this.fragment.menuReady) {
            InsuranceListFragment.callShowMenuDialog(this.fragment, this.fragment.getActivity());
        }

        NBSEventTraceEngine.onClickEventExit();
    }
}
