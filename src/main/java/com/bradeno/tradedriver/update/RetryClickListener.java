/*
 * Handles the retry button on the error view. It closes the update dialog if it is showing, then
 * asks the listener to download again.
 */
package com.bradeno.tradedriver.update;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 重新下载
 *
 */
@NBSInstrumented
class RetryClickListener implements View.OnClickListener{

	final UpdateDialog2 dialog;
	
	RetryClickListener(UpdateDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
	   NBSEventTraceEngine.onClickEventEnter(v, this);
	   if (null != dialog.dialog && dialog.dialog.isShowing()) {
			dialog.dialog.dismiss();
			// Dropping the reference makes progress and error updates no-ops until show() creates
			// the dialog anew.
			dialog.dialog = null;
		}
		if (dialog.listener != null) {
			dialog.listener.onRetryDownload();
		}
       NBSEventTraceEngine.onClickEventExit();
	}
}
