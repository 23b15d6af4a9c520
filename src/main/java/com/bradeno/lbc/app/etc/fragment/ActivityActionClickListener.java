/*
 * Turns a click into an onAuthFailed call on the hosting activity, bracketed by click-trace enter
 * and exit calls.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActivityActionClickListener implements View.OnClickListener {

  final EtcApplyChooseFragment owner;

  ActivityActionClickListener(EtcApplyChooseFragment owner) {
    this.owner = owner;
  }

  @Override public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // The instanceof check is also false when getActivity() returns null, so a detached fragment
    // makes the click a no-op.
    if (owner.getActivity() instanceof EtcApplyCallback) {
      ((EtcApplyCallback) owner.getActivity()).onAuthFailed();
    }
    NBSEventTraceEngine.onClickEventExit();
  }

}
