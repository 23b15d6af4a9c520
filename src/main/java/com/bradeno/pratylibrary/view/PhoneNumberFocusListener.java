/*
 * Checks the phone number when its field loses focus and reports problems through SmsVerifyView's
 * toast. An empty number shows a fixed prompt, and a number that AppUtil.isMobileNumber rejects
 * shows the phoneNumberInvalid string.
 */
package com.bradeno.pratylibrary.view;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.AppResources;

class PhoneNumberFocusListener implements View.OnFocusChangeListener {
    final SmsVerifyView smsVerifyView;

    PhoneNumberFocusListener(SmsVerifyView view) {
        this.smsVerifyView = view;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing, and a number that passes both checks shows no toast.
        if (!hasFocus) {
            String phone = this.smsVerifyView.getPhoneNumber();
            if (TextUtils.isEmpty(phone)) {
                this.smsVerifyView.showToast("请输入手机号");
            } else if (!AppUtil.isMobileNumber(phone)) {
                this.smsVerifyView.showToast(this.smsVerifyView.context.getString(AppResources.StringRes.phoneNumberInvalid));
            }
        }
    }
}
