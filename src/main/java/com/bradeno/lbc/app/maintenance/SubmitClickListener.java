/*
 * Validates the phone field on tap, then either shows the phone_invalid toast or records the
 * number and starts order submission.
 */
package com.bradeno.lbc.app.maintenance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lbc.R;
import com.bradeno.lbc.util.KeyboardUtils;

/**
 * OnClickListener implementation for the submit button.
 * Validates phone number and submits order when valid.
 */
@NBSInstrumented
class SubmitClickListener implements View.OnClickListener {

    final ConfirmOrderActivity activity;

    SubmitClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        if (!AppUtil.isValidPhoneNumber(activity.phoneEdit.getText().toString(), true)) {
            activity.showToast(activity.getString(R.string.phone_invalid));
        } else {
            KeyboardUtils.toggleSoftInput(activity, activity.phoneEdit, false);
            // activity.phone is the value AddOrderCallback passes to addOrder, so it is stored
            // before submitOrder runs; the keyboard is dismissed first.
            activity.phone = activity.phoneEdit.getText().toString();
            activity.submitOrder();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
