/*
 * Updates the clear button and the confirm button after every edit of the phone field; the other
 * two hooks are empty.
 */
package com.bradeno.lbc.app.maintenance;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bradeno.lbc.util.KeyboardUtils;

/**
 * TextWatcher for phone input field.
 * Monitors text changes and updates clear button visibility and submit button state.
 */
class InputTextWatcher implements TextWatcher {

    final ConfirmOrderActivity activity;

    InputTextWatcher(ConfirmOrderActivity activity) {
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
        // The clear button is made INVISIBLE rather than GONE, so it keeps its layout space while
        // the field is empty.
        if (s.length() == 0) {
            activity.clearPhoneButton.setVisibility(View.INVISIBLE);
        } else {
            activity.clearPhoneButton.setVisibility(View.VISIBLE);
        }

        KeyboardUtils.toggleSoftInput(activity, activity.phoneEdit, true);
        // Fewer than 11 characters disables confirm: 10 digits keeps it off and the 11th enables
        // it. SubmitClickListener still validates the number on tap.
        if (s.length() < 11) {
            activity.confirmButton.setEnabled(false);
        } else {
            activity.confirmButton.setEnabled(true);
        }
    }
}
