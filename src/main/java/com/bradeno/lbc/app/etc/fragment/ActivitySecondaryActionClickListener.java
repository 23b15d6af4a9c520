/*
 * Turns a click into an onApplyHistoryShown call on the hosting activity, wrapped in click-trace
 * enter and exit calls.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ActivitySecondaryActionClickListener implements View.OnClickListener {

  final EtcApplyChooseFragment owner;

  ActivitySecondaryActionClickListener(EtcApplyChooseFragment owner) {
    this.owner = owner;
  }

  @Override public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // A host that does not implement EtcApplyCallback, or a null activity, fails this check and
    // the click does nothing.
    if (owner.getActivity() instanceof EtcApplyCallback) {
      ((EtcApplyCallback) owner.getActivity()).onApplyHistoryShown();
    }
    NBSEventTraceEngine.onClickEventExit();
  }

}
