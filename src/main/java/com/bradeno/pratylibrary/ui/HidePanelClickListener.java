/*
 * Click handler that switches the login screen out of password mode by calling
 * setPasswordLogin(false); ShowPanelClickListener does the reverse with true.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class HidePanelClickListener implements View.OnClickListener {

  final PartyLoginActivity target;

  HidePanelClickListener(PartyLoginActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
target.setPasswordLogin(false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
