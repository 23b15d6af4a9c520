package tf56.tradedriver.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneInputWatcher implements TextWatcher {

	final Register activity;

	PhoneInputWatcher(Register activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		if (arg0.length() > 0) {
			activity.phoneEdit.setClearIconVisible(true);
		} else {
			activity.phoneEdit.setClearIconVisible(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {

	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}
}
