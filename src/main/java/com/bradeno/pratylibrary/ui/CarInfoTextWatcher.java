/*
 * Keeps the car form's submit button state in step with typing by asking the activity to refresh
 * it after each edit. The two earlier text callbacks are left empty.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

class CarInfoTextWatcher implements TextWatcher {

    final CarInfoActivity activity;

    CarInfoTextWatcher(CarInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.refreshSubmitButton();
    }
}
