/*
 * Click listener that passes the phone number captured at construction to the SmsSendView send
 * listener, between click-trace enter and exit calls.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ConfirmPhoneClickListener implements View.OnClickListener {
    private final SmsSendView view;
    private final String phone;

    ConfirmPhoneClickListener(SmsSendView view, String phone) {
        this.view = view;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The send listener is optional; with none set, a click only records the trace events.
        if (view.sendListener != null) {
            view.sendListener.onPhoneConfirmed(phone);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
