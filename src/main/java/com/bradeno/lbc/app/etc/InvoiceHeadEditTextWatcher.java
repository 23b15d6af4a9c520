/*
 * Watches the head editor's fields and decides after each change whether the submit button is
 * enabled. It reads the trimmed name, tax id and phone directly from the activity's edit texts, so
 * the result is the same whichever field fired.
 */
package com.bradeno.lbc.app.etc;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class InvoiceHeadEditTextWatcher implements TextWatcher {
    final InvoiceEditHeadActivity activity;

    InvoiceHeadEditTextWatcher(InvoiceEditHeadActivity activity) {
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
        String name = activity.headNameEdit.getText().toString().trim();
        String taxId = activity.taxIdEdit.getText().toString().trim();
        String phone = activity.phoneEdit.getText().toString().trim();
        // A non-empty phone must be exactly 11 characters long. For example, 10 digits disables
        // submit in every mode, while an empty phone passes this check.
        if (!TextUtils.isEmpty(phone) && phone.length() != 11) {
            activity.submitButton.setEnabled(false);

        } else if (activity.mode == 2) {
            // Editing: only enable when something differs from the original values
            if (!TextUtils.isEmpty(name)) {
                // In edit mode, submit is enabled only when at least one trimmed field differs
                // from the values the activity holds for the head being edited.
                if (TextUtils.equals(name, activity.headName)
                        && TextUtils.equals(taxId, activity.taxIdNumber)
                        && TextUtils.equals(phone, activity.phone)) {
                    activity.submitButton.setEnabled(false);
                } else {
                    activity.submitButton.setEnabled(true);
                }
            } else {
                activity.submitButton.setEnabled(false);
            }
        } else {
            // In other modes a non-empty name alone enables submit.
            if (!TextUtils.isEmpty(name)) {
                activity.submitButton.setEnabled(true);
            } else {
                activity.submitButton.setEnabled(false);
            }
        }

    }
}
