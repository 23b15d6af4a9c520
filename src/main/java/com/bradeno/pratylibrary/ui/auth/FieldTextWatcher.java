/*
 * Forwards each finished edit to BusinessLicenseFragment.updateSubmitButton, so the button color
 * follows the current input. The before-change and on-change callbacks do nothing.
 */
package com.bradeno.pratylibrary.ui.auth;

import android.text.Editable;
import android.text.TextWatcher;

class FieldTextWatcher  implements TextWatcher {

    FieldTextWatcher(BusinessLicenseFragment page) {
        this.page = page;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        page.updateSubmitButton();
    }

    private BusinessLicenseFragment page;
}
