package com.bradeno.pratylibrary.view;

import android.text.TextUtils;

import com.bradeno.pratylibrary.utils.InputValidator;

class VerifyInputValidityCallback implements InputValidator.ValidationListener {
    private final SmsSendView view;

    VerifyInputValidityCallback(SmsSendView view) {
        this.view = view;
    }

    /**
     * Enables the voice code view for a valid number and disables it otherwise. Requires an 11-character number.
     */
    @Override
    public void onValidityChanged(boolean isValid) {
        if (isValid && !TextUtils.isEmpty(view.getPhoneNumber()) && view.getPhoneNumber()
                .length() == 11) {
            view.voiceCodeView.setEnabled(true);
        } else {
            view.voiceCodeView.setEnabled(false);
        }
    }
}
