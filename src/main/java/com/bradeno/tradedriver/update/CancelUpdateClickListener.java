/*
 * Handles a cancel click before the download starts. A forced update exits the whole app;
 * otherwise the update checker's callback, if set, gets a failed result with a user-cancel
 * message.
 */
package com.bradeno.tradedriver.update;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppManager;

/**
 * 取消：强制更新退出程序，非强制更新互调
 */
@NBSInstrumented
class CancelUpdateClickListener implements View.OnClickListener{

	/**
	 * When true, a click exits the app and the callback is not called at all.
	 */
	final boolean forceUpdate;
	final UpdateChecker updater;
	
	CancelUpdateClickListener(UpdateChecker updater, boolean forceUpdate) {
		this.updater = updater;
		this.forceUpdate = forceUpdate;
	}
	
    @Override
    public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
    	if (forceUpdate) {
			AppManager.getInstance().exitApp();
		} else {
			if (updater.callback != null) {
				updater.callback.onResult(false, "用户取消更新");
			}
		}
        NBSEventTraceEngine.onClickEventExit();
    }
}
