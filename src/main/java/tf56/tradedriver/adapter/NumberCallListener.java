/*
 * Number row of the call dialog. It passes a single comma-free number to dialPhone, which closes
 * callDialog and dials.
 */
package tf56.tradedriver.adapter;

import android.view.View;

class NumberCallListener implements View.OnClickListener {

	final GoodsAdapter adapter;
	final String phone;
	final String number;

	NumberCallListener(GoodsAdapter goodsAdapter, String phone2, String plnum) {
		adapter = goodsAdapter;
		phone = phone2;
		number = plnum;

	}

	@Override
	public void onClick(View v) {

		adapter.dialPhone(phone, number);
	}

}
