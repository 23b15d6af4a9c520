/*
 * On each edit, toggles the clear icon of oldPasswordInput depending on whether text is present,
 * then asks ModifyLoginPwdActivity to recompute the submit button state.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ModifyLoginPwdWatcher implements TextWatcher {

    final ModifyLoginPwdActivity activity;

    ModifyLoginPwdWatcher(ModifyLoginPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.oldPasswordInput.setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSubmitButtonState();
    }
}
