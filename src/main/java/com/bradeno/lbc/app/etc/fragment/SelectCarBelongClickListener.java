/*
 * Opens the selectCarBelong route with the fragment's current carBelong value as its query
 * parameter, bracketed by click-trace calls.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SelectCarBelongClickListener implements View.OnClickListener {

  final EtcApplyCompanyCarInfoImproveFragment fragment;

  SelectCarBelongClickListener(EtcApplyCompanyCarInfoImproveFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // carBelong is appended as-is by string concatenation with no encoding, so it must already be
    // URL-safe.
    fragment.openRoute(
        true,
        17,
        "lujing://party/selectCarBelong?carBelong=" + fragment.carBelong
    );
    NBSEventTraceEngine.onClickEventExit();
  }

}
