/*
 * Click handler that calls the login screen's resendCode. If isClickBlocked returns true, it
 * closes the trace bracket and returns without resending.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ToggleClickListener implements View.OnClickListener {
  final PartyLoginActivity target;

  ToggleClickListener(PartyLoginActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
if (target.isClickBlocked()) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    target.resendCode();
        NBSEventTraceEngine.onClickEventExit();
    }
}
