/*
 * Click handler that closes the security login screen and then reports a cancelled login to the
 * TFPartyClient singleton, with a null mobile number and a false flag.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.TFPartyClient;

@NBSInstrumented
class SecurityDismissClickListener implements View.OnClickListener {
  final PartyLoginForSecurityActivity target;

  SecurityDismissClickListener(PartyLoginForSecurityActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
// Same order as DismissLoginClickListener: finish first, notify second.
target.finish();
    TFPartyClient.getInstance()
      .notifyActionResult(null, TFPartyClient.ActionType.login, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
