package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every edit of the new number refreshes the next button of the bind-phone confirm screen.
 */
class SurePhoneTextWatcher implements TextWatcher {

    final BindPhoneNumSureActivity activity;

    SurePhoneTextWatcher(BindPhoneNumSureActivity activity) {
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
        activity.updateNextButton();
    }
}
