/*
 * Closes the confirm dialog, then submits the registration's stored account fields with the type
 * "个人" and the choice "delivedGoodsSource".
 */
package tf56.tradedriver.ui;

import android.view.View;

/**
 * Click listener of Delivered Goods Source Button for {@link Register_PW}.
 */
class DeliveredGoodsSourceClickListener implements View.OnClickListener {
	final Register_PW register;
	DeliveredGoodsSourceClickListener(Register_PW register) {
		this.register = register;
	}
	@Override
	public void onClick(View v) {
		// Dismissed first so the dialog is gone before the update call runs.
		register.confirmDialog.dismiss();
		register.updateUserInfoData(register.mobileNumber, register.password, register.operatorIdText,
				register.partyIdText, "个人", "delivedGoodsSource", register.tokenText);
	}
}
