/*
 * Closes the confirm dialog, then submits the registration's stored account fields with the type
 * "个人" and the choice "me".
 */
package tf56.tradedriver.ui;

import android.view.View;

/**
 * Click listener of Personal Type Button for {@link Register_PW}.
 */
class PersonalTypeClickListener implements View.OnClickListener {
	final Register_PW register;
	PersonalTypeClickListener(Register_PW register) {
		this.register = register;
	}
	@Override
	public void onClick(View v) {
		register.confirmDialog.dismiss();
		register.updateUserInfoData(register.mobileNumber, register.password, register.operatorIdText,
				register.partyIdText, "个人", "me", register.tokenText);
	}
}
