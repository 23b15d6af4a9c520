/*
 * Click handler that sets RESULT_OK, finishes the current activity and then starts the waybill
 * list screen, so the list takes this screen's place.
 */
package com.bradeno.tradedriver.trade.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.ui.activity.WayBillListActivity;

@NBSInstrumented
final class OpenWayBillListListener implements View.OnClickListener
{
	final Context context;
	
	OpenWayBillListListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTraceEngine.onClickEventEnter(v, this);
		((Activity)context).setResult(Activity.RESULT_OK);
        ((Activity)context).finish();        
        
        // finish() only marks the activity to close, so startActivity on the same context still
        // launches the list; no extras are passed.
        Intent intent = new Intent();
        intent.setClass(context, WayBillListActivity.class);
        context.startActivity(intent);
		NBSEventTraceEngine.onClickEventExit();
	}

}
