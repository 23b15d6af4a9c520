/*
 * Click handler that dismisses a dialog and then runs the supplied action callback, so the action
 * always runs after the dialog is closed.
 */
package com.bradeno.tradedriver.trade.utils;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.callback.ActionCallback;

@NBSInstrumented
final class DismissAndRunListener implements View.OnClickListener
{
	final Dialog dialog;
	final ActionCallback handler;
	
	DismissAndRunListener(Dialog dialog, ActionCallback handler)
	{
		this.dialog = dialog;
		this.handler = handler;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTraceEngine.onClickEventEnter(v, this);
		dialog.dismiss();
		// handler must be non-null; a null one throws here after the dialog has already been
		// dismissed.
		handler.onAction();
		NBSEventTraceEngine.onClickEventExit();
	}


}
