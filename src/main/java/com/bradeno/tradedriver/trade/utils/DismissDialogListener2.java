/*
 * Click handler that only dismisses the dialog it was given, wrapped in the same trace enter and
 * exit calls as the other listeners.
 */
package com.bradeno.tradedriver.trade.utils;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DismissDialogListener2 implements View.OnClickListener
{
	final Dialog dialog;
	
	DismissDialogListener2(Dialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		 NBSEventTraceEngine.onClickEventEnter(view, this);
		 dialog.dismiss();
		 NBSEventTraceEngine.onClickEventExit();
	}
	

}
