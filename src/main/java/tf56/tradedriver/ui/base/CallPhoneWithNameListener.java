/*
 * Click listener bound to one phone number and one name; a click passes both to the activity's
 * two-argument callPhone.
 */
package tf56.tradedriver.ui.base;

import android.view.View;

class CallPhoneWithNameListener implements View.OnClickListener{
    final BaseWebViewActivity activity;
    final String phone;
	final String name;

     CallPhoneWithNameListener(BaseWebViewActivity activity, String phone,
			String name) {
		super();
		this.activity = activity;
		this.phone = phone;
		this.name = name;
	}

	@Override
	public void onClick(View v) {
		activity.callPhone(phone, name);		
	}         	
};
