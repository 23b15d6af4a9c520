/*
 * Click handler that starts party authentication on the login screen through startPartyAuth. If
 * the activity reports clicks blocked, it only closes the trace bracket and returns.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ProceedClickListener implements View.OnClickListener {
  final PartyLoginActivity target;

  ProceedClickListener(PartyLoginActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
if (target.isClickBlocked()) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    target.startPartyAuth();
        NBSEventTraceEngine.onClickEventExit();
    }
}
