/*
 * Handles the continue button on the confirm view by switching the dialog back to the progress
 * view. It does not restart or touch the download itself.
 */
package com.bradeno.tradedriver.update;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 继续下载：窗口显示进度视图
 */
@NBSInstrumented
class ShowDownloadClickListener implements View.OnClickListener{

	final UpdateDialog2 dialog;
	
	ShowDownloadClickListener(UpdateDialog2 dialog) {
		this.dialog = dialog;
	}
	
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        //展示下载进度
        dialog.downloadLayout.setVisibility(View.VISIBLE);
        // After the click exactly one of the three layouts is visible, as with every other view
        // switch here.
        dialog.errorLayout.setVisibility(View.GONE);
        dialog.confirmLayout.setVisibility(View.GONE);
        NBSEventTraceEngine.onClickEventExit();
    }
}
