package tf56.tradedriver.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvedex.project.uc.R;

import tf56.tradedriver.util.AppUtil;

class PasswordInputWatcher implements TextWatcher {

	final Register_PW a;

	PasswordInputWatcher(Register_PW aRegister_PW) {
		this.a = aRegister_PW;
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		if (arg0.length() > 0) {
			a.passwordEdit.setClearIconVisible(true);
		} else {
			a.passwordEdit.setClearIconVisible(false);
		}
		if ((arg0.length() > 0) && AppUtil.isValidPassword(arg0)) {
			a.finishButton.setClickable(true);
			a.finishButton
					.setBackgroundResource(R.drawable.btn_login_clickrevise);
			a.finishButton.setOnClickListener(a);
		} else {
			a.finishButton.setClickable(false);
			a.finishButton.setBackgroundResource(R.drawable.bt_unable);
			a.finishButton.setOnClickListener(null);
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
