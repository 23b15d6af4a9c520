/*
 * Click handler on the login screen that dials a fixed service number through
 * AppSessionUtils.dialPhone, passing the activity as the context.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppSessionUtils;

@NBSInstrumented
class CallServiceClickListener implements View.OnClickListener {
  final PartyLoginActivity target;

  CallServiceClickListener(PartyLoginActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
// SecurityCallServiceClickListener uses the same literal, so a change to the number must be made
// in both places.
AppSessionUtils.dialPhone(target, "4000000000");
        NBSEventTraceEngine.onClickEventExit();
    }
}
