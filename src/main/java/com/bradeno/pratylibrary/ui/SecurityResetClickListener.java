/*
 * Click handler that dismisses the security login screen's progress-view dialog and then its popup
 * dialog. Both are read from the activity when the tap arrives, between paired trace calls.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class SecurityResetClickListener implements View.OnClickListener {

  final PartyLoginForSecurityActivity target;

  SecurityResetClickListener(PartyLoginForSecurityActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
target.progressView.dismissDialog();
    target.popupDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
