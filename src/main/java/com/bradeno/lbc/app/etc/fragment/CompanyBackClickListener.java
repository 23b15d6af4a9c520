/*
 * Delegates a click to the company-info fragment's navigateBack, wrapped in click-trace enter and
 * exit calls.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CompanyBackClickListener implements View.OnClickListener {

  final EtcApplyCompanyInfoImproveFragment fragment;

  CompanyBackClickListener(EtcApplyCompanyInfoImproveFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // Whatever navigateBack does runs inside the enter and exit bracket, so it is part of the
    // traced click.
    fragment.navigateBack();
    NBSEventTraceEngine.onClickEventExit();
  }

}
