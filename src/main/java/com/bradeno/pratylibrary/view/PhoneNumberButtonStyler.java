/*
 * Validation callback for SmsVerifyView. It switches the send-code button on and gives it the
 * enabled background once the input is valid and the phone number is exactly 11 characters long.
 */
package com.bradeno.pratylibrary.view;

import android.text.TextUtils;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.utils.InputValidator;

class PhoneNumberButtonStyler implements InputValidator.ValidationListener {
    final SmsVerifyView smsVerifyView;

    PhoneNumberButtonStyler(SmsVerifyView view) {
        this.smsVerifyView = view;
    }

    @Override
    public void onValidityChanged(boolean isValid) {
        // A false result, or any other length such as 10 or 12, leaves the button as it is,
        // because this listener never disables it.
        if (isValid && !TextUtils.isEmpty(this.smsVerifyView.getPhoneNumber()) && this.smsVerifyView.getPhoneNumber().length() == 11) {
            this.smsVerifyView.sendCodeButton.setBackgroundResource(AppResources.DrawableRes.sendCodeEnabled);
            this.smsVerifyView.sendCodeButton.setEnabled(true);
        }
    }
}
