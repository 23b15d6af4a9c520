/*
 * Watches the user name field of the find-password screen. The clear icon follows the text, and
 * the next button is enabled only while the activity's checkUserName(false) accepts the current
 * input. The check runs again on every keystroke.
 */
package tf56.tradedriver.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvedex.project.uc.R;

class FindPwdInputWatcher implements TextWatcher {
    final FindPwd activity;

    FindPwdInputWatcher(FindPwd activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.activity.userNameInput.setClearIconVisible(true);
        } else {
            this.activity.userNameInput.setClearIconVisible(false);
        }
        if (this.activity.checkUserName(false)) {
            this.activity.nextButton.setClickable(true);
            this.activity.nextButton.setBackgroundResource(R.drawable.btn_login_clickrevise);
            this.activity.nextButton.setOnClickListener(this.activity);
            // Returning early skips the disable steps below, which only run for a rejected name.
            return;
        }
        this.activity.nextButton.setClickable(false);
        this.activity.nextButton.setBackgroundResource(R.drawable.bt_unable);
        // With no listener set, taps on the grey button reach nothing.
        this.activity.nextButton.setOnClickListener(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
