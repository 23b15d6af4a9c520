/*
 * Text listener for the main mobile-number field; it hands each finished edit to the activity's
 * submit-button refresh, and the other two callbacks are empty.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Every edit of the main mobile number refreshes the submit button.
 */
class MobileNumberWatcher implements TextWatcher {

    final PartyLinkAddActivity activity;

    MobileNumberWatcher(PartyLinkAddActivity activity) {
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
        // Runs after the text has changed, so the refresh sees the new value.
        activity.updateSubmitButton();
    }
}
