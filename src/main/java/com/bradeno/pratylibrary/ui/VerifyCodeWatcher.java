/*
 * Calls PartyLinkAddActivity.updateSubmitButton after every edit of the watched field, so the
 * activity re-checks the submit button against the current input; the other two TextWatcher hooks
 * do nothing.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every edit of the main mobile's code refreshes the submit button.
 */
class VerifyCodeWatcher implements TextWatcher {

    final PartyLinkAddActivity activity;

    VerifyCodeWatcher(PartyLinkAddActivity activity) {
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
