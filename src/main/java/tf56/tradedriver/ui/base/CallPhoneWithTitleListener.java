/*
 * Click listener bound to a phone number and a title; a click forwards both to the activity's
 * two-argument callPhone.
 */
package tf56.tradedriver.ui.base;

import android.view.View;

class CallPhoneWithTitleListener implements View.OnClickListener {
	
	final BaseWebViewActivity activity;
	final String phone;
	final String title;

     CallPhoneWithTitleListener(BaseWebViewActivity activity, String phone, String title) {
		super();
		this.activity = activity;
		this.phone = phone;
		this.title = title;
	}

	@Override
	public void onClick(View v) {
		activity.callPhone(phone, title);		
	}         	
};
