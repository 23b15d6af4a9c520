/*
 * Click handler that opens ForgetPasswordActivity from the login screen, unless the activity's
 * isClickBlocked check says to ignore the tap.
 */
package com.bradeno.pratylibrary.ui;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 忘记密码 - 点击回调
 */
@NBSInstrumented
class ForgotPasswordClickListener implements View.OnClickListener {
  final PartyLoginActivity target;

  ForgotPasswordClickListener(PartyLoginActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
// The early return calls onClickEventExit itself so that each enter call is matched by an exit.
if (target.isClickBlocked()) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }

    // Explicit intent with the login activity as context and no extras.
    Intent resetIntent = new Intent(target, ForgetPasswordActivity.class);
    target.startActivity(resetIntent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
