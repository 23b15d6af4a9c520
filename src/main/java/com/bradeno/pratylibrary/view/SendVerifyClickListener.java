/*
 * Send-code click handler for SmsSendView. Past a double-click guard, it notifies the optional
 * verify listener and validates the typed number. It then routes the number through the verify
 * requester's check, or requests the SMS code directly when there is no requester.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.AppResources;

/**
 * 发送验证码点击事件委托类
 */
@NBSInstrumented
class SendVerifyClickListener implements View.OnClickListener {
    final SmsSendView view;

    SendVerifyClickListener(SmsSendView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clicks the view judges as double clicks are ignored entirely, including by the verify
        // listener.
        if (!view.isDoubleClick()) {
            // This listener runs before validation, so it fires even for an invalid number.
            if (view.verifyClickListener != null) {
                view.verifyClickListener.onClick(v);
            }
            final String inputPhone = view.getPhoneNumber();
            if (AppUtil.isMobileNumber(inputPhone)) {
                if (view.verifyRequester != null) {
                    view.verifyRequester.checkPhone(inputPhone, new SendVerifyCallback(this, inputPhone));
                } else {
                    // Without a requester, the code is requested with no further check.
                    view.requestSmsCode(inputPhone);
                }
            } else {
                // An invalid number only produces a toast and requests nothing.
                view.showToast(view.context.getString(AppResources.StringRes.invalid_phone_number));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
