/*
 * Closes the update dialog when its cancel button is clicked, then reports the cancel through the
 * dialog's listener, if one is set.
 */
package com.bradeno.tradedriver.update;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 窗口取消下载
 */
@NBSInstrumented
class CancelDownloadClickListener implements View.OnClickListener{

	final UpdateDialog2 dialog;
	
	CancelDownloadClickListener(UpdateDialog2 dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
	   NBSEventTraceEngine.onClickEventEnter(v, this);
	   if (null != dialog.dialog && dialog.dialog.isShowing()) {
		   dialog.dialog.dismiss();
		   // Once the reference is null, updateProgress and showErrorLayout do nothing until
		   // show() builds a new dialog.
		   dialog.dialog = null;
		}
		if (dialog.listener != null) {
			dialog.listener.onCancelDownload();
		}
       NBSEventTraceEngine.onClickEventExit();
	}
}
