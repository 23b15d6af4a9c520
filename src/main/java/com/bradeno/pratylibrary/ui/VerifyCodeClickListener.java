/*
 * Click handler on the login screen that ignores blocked taps, then reads and trims the code from
 * the given input. An empty code shows a toast; otherwise the code is stored in imageCode and
 * passed to refreshCode.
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
class VerifyCodeClickListener implements View.OnClickListener {
  final PartyLoginActivity target;
  final ClearEditorText codeInput;

  VerifyCodeClickListener(PartyLoginActivity target, ClearEditorText codeInput) {
    this.target = target;
    this.codeInput = codeInput;
  }

  @Override
  public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
// Unlike SecurityVerifyClickListener, this path checks isClickBlocked before reading any input.
if (target.isClickBlocked()) {
      NBSEventTraceEngine.onClickEventExit();
      return;
    }
    // Only-whitespace input trims to "" and is treated as empty.
    String code = codeInput.getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      target.showToast("验证码不能为空！");
    } else {
      // Stored before refreshCode runs, so the activity field already holds the code during that
      // call.
      target.imageCode = code;
      target.refreshCode(code);
    }
        NBSEventTraceEngine.onClickEventExit();
    }
}
