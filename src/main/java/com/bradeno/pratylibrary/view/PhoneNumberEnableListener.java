/*
 * Validation callback that enables SmsVerifyView's voice-code view under the same test as the
 * send-code styler: valid input and an 11-character phone number. Nothing here ever disables the
 * view again.
 */
package com.bradeno.pratylibrary.view;

import android.text.TextUtils;

import com.bradeno.pratylibrary.utils.InputValidator;

class PhoneNumberEnableListener implements InputValidator.ValidationListener {
    final SmsVerifyView smsVerifyView;

    PhoneNumberEnableListener(SmsVerifyView view) {
        this.smsVerifyView = view;
    }

    @Override
    public void onValidityChanged(boolean isValid) {
        if (isValid && !TextUtils.isEmpty(this.smsVerifyView.getPhoneNumber()) && this.smsVerifyView.getPhoneNumber().length() == 11) {
            this.smsVerifyView.voiceCodeView.setEnabled(true);
        }
    }
}
