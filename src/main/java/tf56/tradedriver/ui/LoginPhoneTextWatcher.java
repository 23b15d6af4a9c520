/*
 * Shows the phone field's clear control while it holds any text and hides it once the field is
 * empty; only onTextChanged acts.
 */
package tf56.tradedriver.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The null check skips changes that arrive while usernameInput is not yet set.
        if (this.activity.usernameInput != null) {
            this.activity.usernameInput.setClearVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
