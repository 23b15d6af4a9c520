/*
 * Shows the password field's clear icon while it has text and hides it when the field is empty. It
 * never changes the next button.
 */
package tf56.tradedriver.ui;

import android.text.Editable;
import android.text.TextWatcher;

class FindPwdSetPasswordWatcher implements TextWatcher {
    final FindPwd_Set activity;

    FindPwdSetPasswordWatcher(FindPwd_Set activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.activity.passwordInput.setClearIconVisible(true);
        } else {
            this.activity.passwordInput.setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
