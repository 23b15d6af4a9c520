/*
 * Click handler that submits the phone-binding screen by calling its submit method, with the tap
 * recorded between paired event-trace enter and exit calls.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneClickListener implements View.OnClickListener {
  final BindPhoneNumActivity target;

  BindPhoneClickListener(BindPhoneNumActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
target.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
