/*
 * Rates the new password in ModifyLoginPwdActivity on every change and stores the level in
 * strengthLevel. It shows a label and colour in forgetPwdLink, then asks the activity to recompute
 * the submit button. ModifyLoginPwdFocusListener compares the stored level against 2 to decide
 * whether to warn.
 */
package com.bradeno.pratylibrary.ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.pratylibrary.AppResources;

class ModifyLoginPwdStrengthWatcher implements TextWatcher {

    final ModifyLoginPwdActivity activity;

    ModifyLoginPwdStrengthWatcher(ModifyLoginPwdActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.newPasswordInput.setClearIconVisible(s.length() > 0);
        // Text that is empty or invalid goes to the else branch, which shows a grey dash and sets
        // level 0.
        if (s.length() > 0 && AppUtil.isValidPassword(s)) {
            activity.strengthLevel = AppUtil.getPasswordStrength(s.toString());
            // No reset happens before this switch. A strength outside 0 to 3 is stored, but the
            // label and colour from the last change stay.
            switch (activity.strengthLevel) {
                case 0:
                    activity.forgetPwdLink.setText("-");
                    activity.forgetPwdLink.setTextColor(Color.GRAY);
                    break;
                case 1:
                    activity.forgetPwdLink.setText("弱");
                    activity.forgetPwdLink.setTextColor(activity.getResources().getColor(AppResources.ColorRes.strengthWeak));
                    break;
                case 2:
                    activity.forgetPwdLink.setText("中");
                    activity.forgetPwdLink.setTextColor(activity.getResources().getColor(AppResources.ColorRes.strengthMedium));
                    break;
                case 3:
                    activity.forgetPwdLink.setText("强");
                    activity.forgetPwdLink.setTextColor(activity.getResources().getColor(AppResources.ColorRes.strengthStrong));
                    break;
                default:
                    break;
            }
        } else {
            activity.forgetPwdLink.setText("-");
            activity.forgetPwdLink.setTextColor(Color.GRAY);
            activity.strengthLevel = 0;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Android calls onTextChanged before afterTextChanged, so strengthLevel is already current
        // when the button is recomputed.
        activity.updateSubmitButtonState();
    }
}
