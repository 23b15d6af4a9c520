/*
 * Cancel row of the call dialog: it dismisses the adapter's current callDialog.
 */
package tf56.tradedriver.adapter;

import android.view.View;

class CallCancelListener implements View.OnClickListener {

	final GoodsAdapter adapter;

	CallCancelListener(GoodsAdapter goodsAdapter) {
		adapter = goodsAdapter;

	}

	@Override
	public void onClick(View v) {

		adapter.callDialog.dismiss();
	}

}
