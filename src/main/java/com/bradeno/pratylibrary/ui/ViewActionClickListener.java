/*
 * Click handler that shows the login screen's retryDialog through showDialog, reading the dialog
 * from the activity when the tap arrives, between paired trace enter and exit calls.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ViewActionClickListener implements View.OnClickListener {
  final PartyLoginActivity target;

  ViewActionClickListener(PartyLoginActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
    target.retryDialog.showDialog();
        NBSEventTraceEngine.onClickEventExit();
    }
}
