/*
 * Click handler that reports RESULT_OK to the activity's caller and closes it, with no dialog
 * involved.
 */
package com.bradeno.tradedriver.trade.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class FinishActivityListener implements View.OnClickListener
{
	final Context context;
	
	FinishActivityListener(Context context)
	{
		this.context = context;
	}

	@Override
	public void onClick(View v)
	{
        // setResult comes before finish(), since the result is delivered to the caller when the
        // activity finishes; the context has to be an Activity.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ((Activity)context).setResult(Activity.RESULT_OK);
        ((Activity)context).finish();
        NBSEventTraceEngine.onClickEventExit();
	}

}
