/*
 * Watches the operator-name field of ModifyOperatorNameActivity and sets its save button's enabled
 * state after each edit; the activity's saveButton must be assigned before any text change fires.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Save is enabled only while the operator name holds more than blanks.
 */
class OperatorNameWatcher implements TextWatcher {

    final ModifyOperatorNameActivity activity;

    OperatorNameWatcher(ModifyOperatorNameActivity activity) {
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
        // Trimming first means a name of only spaces disables save, while " a " enables it.
        activity.saveButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
