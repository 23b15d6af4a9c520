/*
 * Click handler that dismisses a dialog and then finishes the activity that shows it, bracketed by
 * trace enter and exit calls.
 */
package com.bradeno.tradedriver.trade.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DismissAndFinishListener implements View.OnClickListener
{
	final Dialog dialog;
	final Context context;
	DismissAndFinishListener(Dialog dialog, Context context)
	{
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTraceEngine.onClickEventEnter(view, this);
		// The cast on the next line throws ClassCastException unless the listener was built with
		// an Activity as its context.
		dialog.dismiss();
		((Activity)context).finish();
		NBSEventTraceEngine.onClickEventExit();
	}

}
