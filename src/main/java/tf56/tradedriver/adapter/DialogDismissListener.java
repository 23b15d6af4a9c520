/*
 * Click handler that only dismisses the dialog given to its constructor; onClick never touches the
 * stored host adapter.
 */
package tf56.tradedriver.adapter;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final GoodsLoginAdapter host;
	final Dialog dialog;

	DialogDismissListener(GoodsLoginAdapter host, Dialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
