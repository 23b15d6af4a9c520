/*
 * Click handler that closes the login screen. It finishes the activity, then tells the
 * TFPartyClient singleton that the login action ended with a false flag and no mobile number.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.TFPartyClient;

/**
 * 关闭登录界面 - 点击回调
 */
@NBSInstrumented
class DismissLoginClickListener implements View.OnClickListener {
  final PartyLoginActivity target;

  DismissLoginClickListener(PartyLoginActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
      target.finish();
      // This finishes first and notifies second, which is the reverse of
      // LoginThenDismissClickListener.
      TFPartyClient.getInstance()
          .notifyActionResult(null, TFPartyClient.ActionType.login, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
