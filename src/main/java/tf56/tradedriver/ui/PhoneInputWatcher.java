/*
 * Text watcher for the phone field that only toggles its clear icon. It never changes the next
 * button; CodeInputWatcher re-checks the phone text whenever the code field is edited.
 */
package tf56.tradedriver.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneInputWatcher implements TextWatcher {

	final Register activity;

	PhoneInputWatcher(Register activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() > 0) {
			activity.phoneEdit.setClearIconVisible(true);
		} else {
			activity.phoneEdit.setClearIconVisible(false);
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
