/*
 * Moves keyboard focus to BindPhoneNumActivity's phoneInput field when the attached view is
 * clicked.
 */
package com.bradeno.pratylibrary.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BindPhoneFocusClickListener implements View.OnClickListener {
    final BindPhoneNumActivity activity;

    BindPhoneFocusClickListener(BindPhoneNumActivity bindPhoneNumActivity) {
        this.activity = bindPhoneNumActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // phoneInput is read at click time, not at construction, so the field must be set on the
        // activity before the first click.
        this.activity.phoneInput.requestFocus();
        NBSEventTraceEngine.onClickEventExit();
    }
}
