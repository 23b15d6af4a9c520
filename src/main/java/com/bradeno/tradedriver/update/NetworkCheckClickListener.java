/*
 * Starts the APK download when clicked, but only if the device reports a ready network. Without
 * one it shows a toast and passes the same message to the update checker's callback as a failed
 * result. That way the caller learns the update did not go ahead.
 */
package com.bradeno.tradedriver.update;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.DeviceUtils;

import tf56.tradedriver.test.R;

/**
 * 点击事件，检查网络后继续下载
 */
@NBSInstrumented
class NetworkCheckClickListener implements View.OnClickListener{
	
	final UpdateChecker updater;
	final Activity activity;
	final String filePath;
	final boolean forceUpdate;
	final String updateInfo;
	
	NetworkCheckClickListener(UpdateChecker updater, Activity activity, 
            String filePath, boolean forceUpdate,  String updateInfo) {
		this.updater = updater;
		this.activity = activity;
		this.filePath = filePath;
		this.forceUpdate = forceUpdate;
		this.updateInfo = updateInfo;
	}

    @Override
    public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
    	if (DeviceUtils.isNetworkReady(activity)) {
            // The stored path, force flag and update text are passed on unchanged, the same
            // arguments UpdateDownloadListener uses for a retry.
            updater.downloadApk(activity, filePath, forceUpdate, updateInfo);
        } else {
    		AppUtil.showToast(activity, activity.getString(R.string.update_check_net_error));
    		if (updater.callback != null) {
    			updater.callback.onResult(false, activity.getString(R.string.update_check_net_error));
    		}
    	}
		NBSEventTraceEngine.onClickEventExit();
    }
}
