/*
 * Text watcher for the password field that shows the clear icon while there is text. It enables
 * the finish button only for a non-empty password that AppUtil.isValidPassword accepts.
 */
package tf56.tradedriver.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvedex.project.uc.R;

import tf56.tradedriver.util.AppUtil;

class PasswordInputWatcher implements TextWatcher {

	final Register_PW activity;

	PasswordInputWatcher(Register_PW activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			activity.passwordEdit.setClearIconVisible(true);
		} else {
			activity.passwordEdit.setClearIconVisible(false);
		}
		// Clickability, background and listener change together; removing the listener keeps a
		// greyed button from submitting.
		if ((s.length() > 0) && AppUtil.isValidPassword(s)) {
			activity.finishButton.setClickable(true);
			activity.finishButton
					.setBackgroundResource(R.drawable.btn_login_clickrevise);
			activity.finishButton.setOnClickListener(activity);
		} else {
			activity.finishButton.setClickable(false);
			activity.finishButton.setBackgroundResource(R.drawable.bt_unable);
			activity.finishButton.setOnClickListener(null);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
