/*
 * Click handler that reports a cancelled login to the TFPartyClient singleton, passing a null
 * mobile number and false, and only then finishes the security login activity.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.TFPartyClient;

@NBSInstrumented
class SecurityLoginThenDismissClickListener implements View.OnClickListener {
  final PartyLoginForSecurityActivity target;

  SecurityLoginThenDismissClickListener(PartyLoginForSecurityActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
// The notify-then-finish order matches LoginThenDismissClickListener and is the reverse of
// SecurityDismissClickListener.
TFPartyClient.getInstance()
        .notifyActionResult(null, TFPartyClient.ActionType.login, false);
    target.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
