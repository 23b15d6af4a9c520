/*
 * Handles the cancel button on the download error view. It closes the update dialog if it is
 * showing, then calls the same onCancelDownload as the plain cancel button.
 */
package com.bradeno.tradedriver.update;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 取消重新下载
 *
 */
@NBSInstrumented
class CancelReloadClickListener implements View.OnClickListener{

	final UpdateDialog2 dialog;
	
	CancelReloadClickListener(UpdateDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
	   NBSEventTraceEngine.onClickEventEnter(v, this);
	   if (null != dialog.dialog && dialog.dialog.isShowing()) {
			dialog.dialog.dismiss();
			dialog.dialog = null;
		}
		if (dialog.listener != null) {
			// The error view has no cancel method of its own in UpdateDialogListener, so it reuses
			// this one.
			dialog.listener.onCancelDownload();
		}
       NBSEventTraceEngine.onClickEventExit();
	}	
}
