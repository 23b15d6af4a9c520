/*
 * Click handler that dismisses the login screen's captcha dialog and then hides its progress view.
 * Both are read from the activity when the tap arrives, between paired trace calls.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ClearInputsClickListener implements View.OnClickListener {

  final PartyLoginActivity target;

  ClearInputsClickListener(PartyLoginActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
target.captchaDialog.dismiss();
    target.progressView.hide();
        NBSEventTraceEngine.onClickEventExit();
    }
}
