/*
 * Watches the confirm password field. The clear icon follows its text, and the next button is
 * enabled only when both the confirmation and the trimmed password field pass the AppUtil rules.
 */
package tf56.tradedriver.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvedex.project.uc.R;

import tf56.tradedriver.util.AppUtil;

class FindPwdSetInputWatcher implements TextWatcher {
    final FindPwd_Set activity;

    FindPwdSetInputWatcher(FindPwd_Set activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.activity.confirmInput.setClearIconVisible(true);
        } else {
            this.activity.confirmInput.setClearIconVisible(false);
        }
        // Any one failure disables the button: an empty confirmation, a confirmation failing
        // matchesPasswordRule, an empty trimmed password, or a password failing isValidPassword.
        // Each field is checked against its own rule.
        if (s.length() <= 0 || !AppUtil.matchesPasswordRule(s) || this.activity.passwordInput.getText().toString().trim().length() <= 0 || !AppUtil.isValidPassword(this.activity.passwordInput.getText().toString().trim())) {
            this.activity.nextButton.setBackgroundResource(R.drawable.bt_unable);
            this.activity.nextButton.setOnClickListener(null);
            return;
        }
        this.activity.nextButton.setBackgroundResource(R.drawable.btn_login_clickrevise);
        // The activity handles clicks once both fields pass.
        this.activity.nextButton.setOnClickListener(this.activity);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
