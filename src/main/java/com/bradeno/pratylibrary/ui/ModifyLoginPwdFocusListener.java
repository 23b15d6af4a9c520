/*
 * Warns on a focus change when ModifyLoginPwdActivity's strengthLevel is below 2 and the trimmed
 * new password is not empty.
 */
package com.bradeno.pratylibrary.ui;

import android.text.TextUtils;
import android.view.View;

import com.bradeno.pratylibrary.AppResources;

class ModifyLoginPwdFocusListener implements View.OnFocusChangeListener {

    final ModifyLoginPwdActivity activity;

    ModifyLoginPwdFocusListener(ModifyLoginPwdActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // strengthLevel is written by ModifyLoginPwdStrengthWatcher, so levels 0 and 1 trigger the
        // toast. hasFocus is not checked, so gaining focus and losing it both count.
        if (activity.strengthLevel < 2) {
            if(!TextUtils.isEmpty(activity.newPasswordInput.getText().toString().trim()))
                activity.showToast(activity.getString(AppResources.StringRes.passwordTooWeak));
        }
    }
}
