/*
 * Enables the next button only while the code input holds exactly 4 characters that isValidCode
 * accepts. The clear control stays visible for any non-empty text.
 */
package tf56.tradedriver.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvedex.project.uc.R;

class SecurityCodeTextWatcher implements TextWatcher {
    final LoginForSecurity activity;

    SecurityCodeTextWatcher(LoginForSecurity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.activity.codeInput.setClearVisible(s.length() > 0);
        // The length check runs first, so isValidCode sees only 4-character input.
        if (s.length() == 4 && this.activity.isValidCode(s)) {
            this.activity.nextButton.setClickable(true);
            this.activity.nextButton.setBackgroundResource(R.drawable.btn_login_clickrevise);
            this.activity.nextButton.setOnClickListener(this.activity);
            return;
        }
        // Any other input, for example 3 or 5 characters, makes the button unclickable, sets the
        // bt_unable background and removes the activity as its click listener.
        this.activity.nextButton.setClickable(false);
        this.activity.nextButton.setBackgroundResource(R.drawable.bt_unable);
        this.activity.nextButton.setOnClickListener(null);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
