/*
 * Click handler that dismisses the host adapter's callDialog field, which it reads at click time
 * rather than capturing at construction.
 */
package tf56.tradedriver.adapter;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final GoodsLoginAdapter host;

	DismissDialogListener(GoodsLoginAdapter host) {
		this.host = host;
	}
	
	@Override
	public void onClick(View v) {
		host.callDialog.dismiss();
	}
}
