/*
 * Watches the password field of ForgetPasswordActivity and shows its clear icon only when text is
 * present. It also switches the submit button between enabled and disabled backgrounds.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.AppResources;

class ForgetPasswordInputWatcher implements TextWatcher {

    final ForgetPasswordActivity activity;

    ForgetPasswordInputWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.passwordInput.setClearIconVisible(s.length() > 0);
        // Empty text goes to the disabled background without calling isValidPassword; only the
        // background changes, and the button's clickable state is not touched.
        if (s.length() > 0 && AppUtil.isValidPassword(s)) {
            activity.submitButton.setBackgroundResource(AppResources.DrawableRes.buttonEnabledBg);
        } else {
            activity.submitButton.setBackgroundResource(AppResources.DrawableRes.buttonDisabledBg);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
