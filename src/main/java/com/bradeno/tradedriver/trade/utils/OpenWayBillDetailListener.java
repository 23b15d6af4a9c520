/*
 * Click handler that opens the waybill detail screen for one trade and closes the current
 * activity, passing the trade id and trade number as string extras.
 */
package com.bradeno.tradedriver.trade.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.ui.activity.WayBillDetailActivity;

@NBSInstrumented
final class OpenWayBillDetailListener implements View.OnClickListener
{
	final Context context;
	final String tradeId;
	final String tradeNumber;
	
	OpenWayBillDetailListener(Context context, String tradeId, String tradeNumber)
	{
		this.context = context;
		this.tradeId = tradeId;
		this.tradeNumber = tradeNumber;
	}

	@Override
	public void onClick(View v)
	{
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent mIntent = new Intent();
        mIntent.setClass(context, WayBillDetailActivity.class);
        // The receiving activity has to read these exact keys; a null id or number is passed
        // through as a null extra.
        mIntent.putExtra("tradeid", tradeId);
        mIntent.putExtra("tradenumber", tradeNumber);
        context.startActivity(mIntent);
        ((Activity)context).finish();
        NBSEventTraceEngine.onClickEventExit();
	} 

}
