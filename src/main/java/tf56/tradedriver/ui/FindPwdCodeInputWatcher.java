/*
 * Watches the verification code field. The clear icon shows whenever there is text, and the next
 * button is enabled only for input the activity accepts. The button state is worked out again on
 * every change.
 */
package tf56.tradedriver.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvedex.project.uc.R;

class FindPwdCodeInputWatcher implements TextWatcher {
    final FindPwd_Code activity;

    FindPwdCodeInputWatcher(FindPwd_Code activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.activity.codeInput.setClearIconVisible(true);
        } else {
            this.activity.codeInput.setClearIconVisible(false);
        }
        // Both conditions must hold: exactly 4 characters and checkInput returning true. "123", or
        // a 4-character value that checkInput rejects, leaves the button disabled.
        if (s.length() != 4 || !this.activity.checkInput(s)) {
            this.activity.nextButton.setClickable(false);
            this.activity.nextButton.setBackgroundResource(R.drawable.bt_unable);
            // With no listener attached, a tap on the grey button reaches nothing.
            this.activity.nextButton.setOnClickListener(null);
        } else {
            this.activity.nextButton.setClickable(true);
            this.activity.nextButton.setBackgroundResource(R.drawable.btn_login_clickrevise);
            // The activity itself handles clicks on the enabled button.
            this.activity.nextButton.setOnClickListener(this.activity);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
