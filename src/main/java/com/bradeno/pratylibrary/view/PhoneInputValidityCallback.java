/*
 * Reacts to validity changes from InputValidator by enabling the SmsSendView send-code button when
 * the number qualifies.
 */
package com.bradeno.pratylibrary.view;

import android.text.TextUtils;

import com.bradeno.pratylibrary.AppResources;
import com.bradeno.pratylibrary.utils.InputValidator;

class PhoneInputValidityCallback implements InputValidator.ValidationListener {
    private final SmsSendView view;

    PhoneInputValidityCallback(SmsSendView view) {
        this.view = view;
    }

    @Override
    public void onValidityChanged(boolean isValid) {
        // Needs a valid flag and a number of exactly 11 characters; if either fails, this callback
        // leaves the button as it was.
        if (isValid && !TextUtils.isEmpty(view.getPhoneNumber()) && view.getPhoneNumber()
                .length() == 11) {
            view.sendCodeButton.setBackgroundResource(AppResources.DrawableRes.bg_button_enabled);
            view.sendCodeButton.setEnabled(true);
        }
    }
}
