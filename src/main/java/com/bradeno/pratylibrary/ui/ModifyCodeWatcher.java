package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every edit of the code refreshes the submit button of the modify-phone screen.
 */
class ModifyCodeWatcher implements TextWatcher {

    final PartyLinkModityPhoneActivity activity;

    ModifyCodeWatcher(PartyLinkModityPhoneActivity activity) {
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
        activity.updateSubmitButton();
    }
}
