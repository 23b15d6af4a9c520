/*
 * Click handler that cancels login. It notifies the TFPartyClient singleton with no mobile number
 * and a false flag, then finishes the login activity.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.TFPartyClient;

@NBSInstrumented
class LoginThenDismissClickListener implements View.OnClickListener {
  final PartyLoginActivity target;

  LoginThenDismissClickListener(PartyLoginActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
// Notifying before finish is the reverse of DismissLoginClickListener's order; both send the same
// arguments.
TFPartyClient.getInstance()
        .notifyActionResult(null, TFPartyClient.ActionType.login, false);
    target.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
