/*
 * Click handler on the security login screen that dials the same fixed service number as
 * CallServiceClickListener via AppSessionUtils.dialPhone. It uses the security activity as
 * context, between paired trace enter and exit calls.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppSessionUtils;

@NBSInstrumented
class SecurityCallServiceClickListener implements View.OnClickListener {
  final PartyLoginForSecurityActivity target;

  SecurityCallServiceClickListener(PartyLoginForSecurityActivity target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
AppSessionUtils.dialPhone(target, "4000000000");
        NBSEventTraceEngine.onClickEventExit();
    }
}
