/*
 * Send-SMS click handler for SmsSendView. Past a double-click guard, it notifies the optional
 * external listener and validates the typed number. It then routes the number through the verify
 * requester's check, or dispatches the phone change directly when there is no requester.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.AppResources;

/**
 * 发送短信点击事件委托类
 */
@NBSInstrumented
class SendSmsClickListener implements View.OnClickListener {
    final SmsSendView view;

    SendSmsClickListener(SmsSendView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clicks the view judges as double clicks are ignored entirely, including by the external
        // listener.
        if (!view.isDoubleClick()) {
            // The external listener runs before validation, so it fires even for an invalid
            // number.
            if (view.sendClickListener != null) {
                view.sendClickListener.onClick(v);
            }
            final String inputPhone = view.getPhoneNumber();
            if (AppUtil.isMobileNumber(inputPhone)) {
                if (view.verifyRequester != null) {
                    view.verifyRequester.checkPhone(inputPhone, new SendSmsCallback(this, inputPhone));
                } else {
                    // Without a requester, the number is dispatched with no further check.
                    view.dispatchPhoneChanged(inputPhone);
                }
            } else {
                // An invalid number only produces a toast and dispatches nothing.
                view.showToast(view.context.getString(AppResources.StringRes.invalid_phone_number));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
