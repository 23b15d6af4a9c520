/*
 * Click listener that passes the phone number captured at construction to the activity's
 * one-argument callPhone, so each button keeps its own number.
 */
package tf56.tradedriver.ui.base;

import android.view.View;

class CallPhoneClickListener2 implements View.OnClickListener{
	final BaseWebViewActivity activity;
	final String phone;

    CallPhoneClickListener2(BaseWebViewActivity activity, String phone) {
		super();
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onClick(View v) {
		activity.callPhone(phone);		
	}         	
};
