/*
 * Confirm button of showUpdateDialog. It closes the prompt first, then opens MeActivity, which
 * also finishes the current activity.
 */
package tf56.tradedriver.adapter;

import android.app.Dialog;
import android.view.View;

class UpdateConfirmListener implements View.OnClickListener {

	final Dialog dialog;
	final GoodsAdapter adapter;

	UpdateConfirmListener(GoodsAdapter goodsAdapter, Dialog dialog) {
		adapter = goodsAdapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		adapter.openMeActivity();
	}

}
