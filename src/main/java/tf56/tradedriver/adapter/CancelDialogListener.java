/*
 * Click handler that only dismisses the Dialog passed in; it serves as the cancel button of
 * showUpdateDialog.
 */
package tf56.tradedriver.adapter;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {

	final Dialog dialog;
	final GoodsAdapter adapter;

	CancelDialogListener(GoodsAdapter goodsAdapter, Dialog dialog) {
		adapter = goodsAdapter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
