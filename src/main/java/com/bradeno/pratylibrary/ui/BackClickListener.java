/*
 * Click handler for the security login screen that passes a tap on to the activity's
 * onBackPressed, with the call wrapped in paired event-trace enter and exit calls.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
  final PartyLoginForSecurityActivity target;

  BackClickListener(PartyLoginForSecurityActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
target.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
