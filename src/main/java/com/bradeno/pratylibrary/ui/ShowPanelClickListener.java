/*
 * Click handler that switches the login screen into password mode with setPasswordLogin(true);
 * HidePanelClickListener calls the same method with false.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ShowPanelClickListener implements View.OnClickListener {

  final PartyLoginActivity target;

  ShowPanelClickListener(PartyLoginActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
target.setPasswordLogin(true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
