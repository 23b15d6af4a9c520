/*
 * Click handler that asks the security login screen for a new image code via requestImageCode,
 * skipping the request when isClickBlocked returns true.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecurityToggleClickListener implements View.OnClickListener {
  final PartyLoginForSecurityActivity target;

  SecurityToggleClickListener(PartyLoginForSecurityActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
// The blocked path calls onClickEventExit before returning so that the enter and exit calls stay
// paired.
if (target.isClickBlocked()) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    target.requestImageCode();
        NBSEventTraceEngine.onClickEventExit();
    }
}
