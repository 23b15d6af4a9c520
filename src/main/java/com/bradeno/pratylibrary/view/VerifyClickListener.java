/*
 * Verify-button click handler for SmsVerifyView that sends the phone and code captured when the
 * listener was built to the view's verify presenter.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 验证点击事件委托类
 */
@NBSInstrumented
class VerifyClickListener implements View.OnClickListener {
    private SmsVerifyView view;
    private final String phone;
    private final String code;

    VerifyClickListener(SmsVerifyView view, String phone, String code) {
        this.view = view;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The values are fixed at construction, so later edits to the inputs are not seen. The
        // presenter must be set before a click.
        view.verifyPresenter.queryAuth(phone, code);
        NBSEventTraceEngine.onClickEventExit();
    }
}
