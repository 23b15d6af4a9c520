/*
 * Turns the APK download's events into work on the update checker's progress popup, and drops
 * every event once the activity is finishing. Success closes the popup, renames the finished .tmp
 * file to its final path and starts the install. Errors and failures post a runnable that shows
 * the error view, and progress posts a runnable when the whole percent changes.
 */
package com.bradeno.tradedriver.update;

import android.app.Activity;
import android.os.Handler;

import com.bradeno.baselib.utils.FileUtil;
import com.bradeno.net.listener.DownloadListener;

import java.io.File;

class DownloadCallback implements DownloadListener{

	final UpdateChecker updater;
	final Activity activity;
	final String filePath;
	final Handler handler;
	
	DownloadCallback(UpdateChecker updater, Activity activity, String filePath, Handler handler) {
		this.updater = updater;
		this.activity = activity;
		this.filePath = filePath;
		this.handler = handler;
	}

    @Override
    public void onSuccess(int packetId, int status, File data) {
    	if (!activity.isFinishing()) {
    		updater.progressPopup.dismiss();
    		FileUtil.renameFile(filePath + ".tmp", filePath);
    		updater.installApk(activity, filePath);
		}
    }
    
    @Override
    public void onError(int packetId, int status, String errorMessage) {
    	if (!activity.isFinishing()) {
    		handler.post(new DownloadFailRunnable(this));
		}
    }
    
    @Override
    public void onFailure(int packetId, Exception error) {
		if (!activity.isFinishing()) {
			handler.post(new DownloadExceptionRunnable(this));
		}
    }
    
    @Override
    public void onProgress(long current, long count, boolean isSendActual) {
		// A false updater.downloading, as set on cancel, stops all progress posts.
		if (!activity.isFinishing() && updater.downloading) {
			int value = (int)(current / (double)count * 100);
			// This posts only on a new percent, except that values at or above 100 post every
			// time. Example: 512 of 2048 bytes gives 25.
			if (value != updater.progress || updater.progress >= 100) {
				updater.progress = value;
				handler.post(new DownloadProgressRunnable(this, current, count));
			}
		}
    }
}
