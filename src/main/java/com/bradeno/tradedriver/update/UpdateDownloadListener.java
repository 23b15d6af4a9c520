/*
 * Links the update dialog's buttons to the update checker. Cancel stops the running download, then
 * either exits the app for a forced update or reports a cancel result. Retry cancels any current
 * task and calls downloadApk again with the stored arguments.
 */
package com.bradeno.tradedriver.update;

import android.app.Activity;

import com.bradeno.baselib.utils.AppManager;

/**
 * 执行更新监听器
 */
class UpdateDownloadListener implements UpdateDialog2.UpdateDialogListener{
	
	final UpdateChecker updater;
	final boolean forceUpdate;
	final Activity activity;
	final String filePath;
	final String updateInfo;

	UpdateDownloadListener(UpdateChecker updater, boolean forceUpdate,
                           Activity activity, String filePath, String updateInfo) {
		this.updater = updater;
		this.forceUpdate = forceUpdate;
		this.activity = activity;
		this.filePath = filePath;
		this.updateInfo = updateInfo;
	}

    @Override
    public void onCancelDownload() {
    	//取消，停止下载
    	updater.downloading = false;
		if (updater.downloadTask != null) {
			updater.downloadTask.cancel();
		}
		
		//强制更新
		if (forceUpdate) {
			//退出应用
			AppManager.getInstance().exitApp();
		} else {
			if (updater.callback != null) {
				updater.callback.onResult(false, "用户取消下载");
			}
		}
    }

    @Override
    public void onRetryDownload() {
    	//重试：停止当前任务，重新下载
    	if (updater.downloadTask != null) {
    		updater.downloadTask.cancel();
		}
    	updater.downloadApk(activity, filePath, forceUpdate, updateInfo);
    }
}
