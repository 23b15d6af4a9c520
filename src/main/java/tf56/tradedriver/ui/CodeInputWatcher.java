/*
 * Text watcher for the registration code field that shows the clear icon while the field has text.
 * It enables the next button only while the code and the phone field both look valid.
 */
package tf56.tradedriver.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvedex.project.uc.R;

import tf56.tradedriver.util.AppUtil;

class CodeInputWatcher implements TextWatcher {

	final Register activity;

	CodeInputWatcher(Register activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			activity.codeEdit.setClearIconVisible(true);
		} else {
			activity.codeEdit.setClearIconVisible(false);
		}
		// The button is enabled only for exactly four numeric characters plus a numeric phone
		// entry: "1234" enables it, while "123" or "12a4" disable it. Clickability, listener and
		// background are switched together, so a greyed button cannot fire.
		if ((s.length() == 4) && AppUtil.isNumeric(s)
				&& AppUtil.isNumeric(activity.phoneEdit.getText().toString().trim())) {
			activity.nextButton.setClickable(true);
			activity.nextButton.setOnClickListener(activity);
			activity.nextButton.setBackgroundResource(R.drawable.btn_login_clickrevise);
		} else {
			activity.nextButton.setClickable(false);
			activity.nextButton.setBackgroundResource(R.drawable.bt_unable);
			activity.nextButton.setOnClickListener(null);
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
