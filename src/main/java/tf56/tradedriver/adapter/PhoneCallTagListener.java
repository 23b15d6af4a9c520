/*
 * Click handler holding a fixed name and phone; each click forwards both, in that order, to the
 * host adapter's dialPhone method.
 */
package tf56.tradedriver.adapter;

import android.view.View;

class PhoneCallTagListener implements View.OnClickListener {

	final GoodsLoginAdapter host;
	final String name;
	final String phone;
	
	PhoneCallTagListener(GoodsLoginAdapter host, String name, String phone) {
		this.host = host;
		this.name = name;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		host.dialPhone(name, phone);
	}
}
