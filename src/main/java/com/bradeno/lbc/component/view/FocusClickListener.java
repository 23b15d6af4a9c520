/*
 * Click handler that moves focus into the owner's edit text and calls
 * KeyboardUtils.toggleSoftInput with true. It does this only when the field is not yet focused and
 * the owner's clearEnabled flag is set.
 */
package com.bradeno.lbc.component.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.util.KeyboardUtils;

@NBSInstrumented
class FocusClickListener implements View.OnClickListener {

    final ClearEditTextWithSubText owner;

    FocusClickListener(ClearEditTextWithSubText owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A tap on an already focused field, or with clearEnabled false, does nothing beyond the
        // two trace calls.
        if (!this.owner.editText.isFocused() && this.owner.clearEnabled) {
            this.owner.editText.requestFocus();
            KeyboardUtils.toggleSoftInput(this.owner.context, this.owner.editText,true);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
