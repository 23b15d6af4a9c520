/*
 * Click handler that reads and trims the code typed into the given ClearEditorText. An empty code
 * shows a toast; otherwise the code is stored in the activity's token field before verifyImageCode
 * is called with it.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.pratylibrary.view.ClearEditorText;

/**
 * 提交验证码 - 点击回调
 */
@NBSInstrumented
class SecurityVerifyClickListener implements View.OnClickListener {
  final PartyLoginForSecurityActivity target;
  final ClearEditorText codeInput;

  SecurityVerifyClickListener(PartyLoginForSecurityActivity target, ClearEditorText codeInput) {
    this.target = target;
    this.codeInput = codeInput;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
// Trimming first makes input of only spaces count as empty, e.g. "  " becomes "" and triggers the
// toast.
String code = codeInput.getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      target.showToast("验证码不能为空！");
    } else {
      // Set before verifyImageCode so the field already holds the code when verification starts;
      // there is no isClickBlocked check on this path.
      target.token = code;
      target.verifyImageCode(code);
    }
        NBSEventTraceEngine.onClickEventExit();
    }
}
