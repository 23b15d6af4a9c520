/*
 * Reacts to a phone number picked from a list dialog. The chosen item's text is dialed, and the
 * optional contact listener is told that loading ended and is given the number with the bean's
 * goods source id. The number is then stored as the call manager's target mobile. Dismissing or
 * cancelling the picker does nothing.
 */
package com.bradeno.tradedriver.trade.utils;

import android.content.Context;

import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.tradedriver.contact.callback.ContactListener;
import com.bradeno.tradedriver.trade.model.entity.PhoneBean;
import com.bradeno.tradedriver.trade.service2.CallRecordManager;
import com.bradeno.view.ListItem;
import com.bradeno.view.ListPickerDialog.ListPickerListener;

final class CopyPhoneCallback implements ListPickerListener
{
	final PhoneBean phoneBean;
	final ContactListener callback;
	final Context context;
	
	CopyPhoneCallback(Context context, ContactListener callback, PhoneBean phoneBean)
	{
		this.context = context;
		this.callback = callback;
		this.phoneBean = phoneBean;
	}

	@Override
	public void onDismissed()
	{
		
	}

	@Override
	public void onCancelled()
	{
		
	}

	@Override
	public void onItemSelected(int index, ListItem item)
	{
		 String num = item.getText();
	      AppSessionUtils.dialPhone(context, num);
	      // phoneBean is only read inside this check, so it may be null only when callback is
	      // null.
	      if (callback != null) {
	    	  callback.onLoadingChanged(false);
	    	  callback.onContactLoaded(0, "", "", num, phoneBean.getGoodssourceid(), "");
	      }
	      CallRecordManager.getInstance().setTargetMobile(num);
	}

}
