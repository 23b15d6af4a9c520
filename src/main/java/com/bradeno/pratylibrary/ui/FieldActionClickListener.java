/*
 * Click handler on the security login screen that shows the activity's alertDialog through
 * showDialog, reading the dialog from the activity at click time, between paired trace calls.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FieldActionClickListener implements View.OnClickListener {

  final PartyLoginForSecurityActivity target;

  FieldActionClickListener(PartyLoginForSecurityActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
target.alertDialog.showDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
