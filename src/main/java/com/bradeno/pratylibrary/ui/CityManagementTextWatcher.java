/*
 * Refreshes the save button and the counter of CityManagementInfoActivity after each edit; the
 * other two watcher hooks do nothing.
 */
package com.bradeno.pratylibrary.ui;

import android.text.Editable;
import android.text.TextWatcher;

class CityManagementTextWatcher implements TextWatcher {

    final CityManagementInfoActivity activity;

    CityManagementTextWatcher(CityManagementInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateSaveButton();
        // A null Editable is passed on as null rather than as an empty string.
        activity.updateCount(s == null ? null : s.toString());
    }
}
