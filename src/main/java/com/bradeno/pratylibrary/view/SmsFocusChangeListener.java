/*
 * On focus changes of the SmsSendView phone input, forwards the event to the editor. When the
 * number is a valid mobile number, it also asks the verify requester to check it.
 */
package com.bradeno.pratylibrary.view;

import android.view.View;

import com.bradeno.baselib.utils.AppUtil;

/**
 * 焦点切换监听委托类
 */
class SmsFocusChangeListener implements View.OnFocusChangeListener {
    private SmsSendView view;

    SmsFocusChangeListener(SmsSendView view) {
        this.view = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((ClearEditorText) v).onFocusChange(v, hasFocus);

        // The cast just before this requires the focused view to be a ClearEditorText.
        String inputPhone = view.getPhoneNumber();
        if (AppUtil.isMobileNumber(inputPhone)) {
            if (view.verifyRequester != null) {
                // The check gets a null callback, so its result is not acted on here.
                view.verifyRequester.checkPhone(inputPhone, null);
            }
        }
    }
}
