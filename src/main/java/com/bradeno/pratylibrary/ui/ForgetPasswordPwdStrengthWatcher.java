/*
 * Rates the password typed in ForgetPasswordActivity on every change, stores a level in
 * passwordLevel, and shows a matching label and colour in infoText. Text that is empty or fails
 * isValidPassword shows a grey dash with level 0. A valid password takes its level from
 * AppUtil.getPasswordStrength.
 */
package com.bradeno.pratylibrary.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.AppResources;

class ForgetPasswordPwdStrengthWatcher implements TextWatcher {

    final ForgetPasswordActivity activity;

    ForgetPasswordPwdStrengthWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.passwordInput.setClearIconVisible(s.length() > 0);
        // Reset first, so the field never keeps a stale level from the previous text.
        activity.passwordLevel = 0;
        if (s.length() > 0 && AppUtil.isValidPassword(s)) {
            activity.passwordLevel = AppUtil.getPasswordStrength(s.toString());
            // For example, a strength of 2 shows "中" in the medium colour. A value outside 0 to 3
            // is stored, but the label and colour from the last change stay in place.
            switch (activity.passwordLevel) {
                case 0:
                    activity.infoText.setText("-");
                    activity.infoText.setTextColor(Color.GRAY);
                    break;
                case 1:
                    activity.infoText.setText("弱");
                    activity.infoText.setTextColor(activity.getResources().getColor(AppResources.ColorRes.strengthWeak));
                    break;
                case 2:
                    activity.infoText.setText("中");
                    activity.infoText.setTextColor(activity.getResources().getColor(AppResources.ColorRes.strengthMedium));
                    break;
                case 3:
                    activity.infoText.setText("强");
                    activity.infoText.setTextColor(activity.getResources().getColor(AppResources.ColorRes.strengthStrong));
                    break;
                default:
                    break;
            }
        } else {
            activity.passwordLevel = 0;
            activity.infoText.setText("-");
            activity.infoText.setTextColor(Color.GRAY);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
