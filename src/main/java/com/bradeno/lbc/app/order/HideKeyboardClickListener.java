package com.bradeno.lbc.app.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lbc.util.KeyboardUtils;

/**
 * Switches the pay screen to input mode 3 and hides the soft keyboard.
 */
@NBSInstrumented
class HideKeyboardClickListener implements View.OnClickListener {
    final CouponPayActivity activity;

    HideKeyboardClickListener(CouponPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The trace enter and exit calls bracket the handler and must stay paired.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.switchState(3);
        KeyboardUtils.toggleSoftInput(activity, activity.amountEditText, false);
        NBSEventTraceEngine.onClickEventExit();
    }
}
