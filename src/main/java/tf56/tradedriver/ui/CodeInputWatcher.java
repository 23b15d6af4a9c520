package tf56.tradedriver.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.cyvedex.project.uc.R;

import tf56.tradedriver.util.AppUtil;

class CodeInputWatcher implements TextWatcher {

	final Register a;

	CodeInputWatcher(Register a) {
		this.a = a;
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		if (arg0.length() > 0) {
			a.codeEdit.setClearIconVisible(true);
		} else {
			a.codeEdit.setClearIconVisible(false);
		}
		if ((arg0.length() == 4) && AppUtil.isNumeric(arg0)
				&& AppUtil.isNumeric(a.phoneEdit.getText().toString().trim())) {
			a.nextButton.setClickable(true);
			a.nextButton.setOnClickListener(a);
			a.nextButton.setBackgroundResource(R.drawable.btn_login_clickrevise);
		} else {
			a.nextButton.setClickable(false);
			a.nextButton.setBackgroundResource(R.drawable.bt_unable);
			a.nextButton.setOnClickListener(null);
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
