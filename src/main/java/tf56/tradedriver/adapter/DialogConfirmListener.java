/*
 * Click handler for a dialog's confirm button. It dismisses the held dialog first and then calls
 * the host adapter's openMeActivity.
 */
package tf56.tradedriver.adapter;

import android.app.Dialog;
import android.view.View;

class DialogConfirmListener implements View.OnClickListener {
	final GoodsLoginAdapter host;
	final Dialog dialog;

	DialogConfirmListener(GoodsLoginAdapter host, Dialog dialog) {
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// 确认按钮，跳转到我页面
		host.openMeActivity();
	}
}
