/*
 * Finishes the activity hosting the choose fragment when clicked, bracketed by click-trace enter
 * and exit calls.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FinishActivityClickListener implements View.OnClickListener {

  final EtcApplyChooseFragment owner;

  FinishActivityClickListener(EtcApplyChooseFragment owner) {
    this.owner = owner;
  }

  @Override public void onClick(View view) {
    NBSEventTraceEngine.onClickEventEnter(view, this);
    // Unlike the callback listeners, no instanceof check guards this, so getActivity() must be
    // non-null when the click arrives.
    owner.getActivity().finish();
    NBSEventTraceEngine.onClickEventExit();
  }

}
