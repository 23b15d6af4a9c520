/*
 * Calls ChangePhoneNumActivity.updateConfirmButton after every edit of the field it watches,
 * leaving the button rule to the activity; the two other TextWatcher hooks are empty.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every edit refreshes the confirm button of the change-phone screen.
 */
class SmsCodeTextWatcher implements TextWatcher {

    final ChangePhoneNumActivity activity;

    SmsCodeTextWatcher(ChangePhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateConfirmButton();
    }
}
