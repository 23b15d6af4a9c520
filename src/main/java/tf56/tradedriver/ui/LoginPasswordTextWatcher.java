/*
 * Shows the password field's clear control while it holds any text and hides it once the field is
 * empty; only onTextChanged acts.
 */
package tf56.tradedriver.ui;

import android.text.Editable;
import android.text.TextWatcher;

class LoginPasswordTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginPasswordTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The null check skips changes that arrive while passwordInput is not yet set.
        if (this.activity.passwordInput != null) {
            this.activity.passwordInput.setClearVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
