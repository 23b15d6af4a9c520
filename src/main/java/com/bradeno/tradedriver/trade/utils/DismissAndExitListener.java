/*
 * Click handler that dismisses a dialog, finishes the host activity and then opens the deposit
 * screen through the wallet helper, all between trace enter and exit calls.
 */
package com.bradeno.tradedriver.trade.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.common.bridge.WalletHelper;

@NBSInstrumented
final class DismissAndExitListener implements View.OnClickListener
{
	final Dialog dialog;
	final Context context;
	DismissAndExitListener(Dialog dialog, Context context)
	{
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTraceEngine.onClickEventEnter(view, this);
		dialog.dismiss();
        ((Activity) context).finish();
        // The context must be an Activity, or the casts throw ClassCastException; the same
        // activity is handed to the wallet helper after finish() has been requested.
        WalletHelper.openDeposit((Activity) context);
		NBSEventTraceEngine.onClickEventExit();
	}
	
}
