/*
 * Carries one progress reading to the handler's thread. There it updates the popup's bar and
 * percent text with the byte counts captured when it was posted.
 */
package com.bradeno.tradedriver.update;

/**
 * 主线程： 更新UI
 */
class DownloadProgressRunnable implements Runnable{

	final DownloadCallback outer;
	final long bytesDone;
	final long totalBytes;
	
	DownloadProgressRunnable(DownloadCallback callback, long bytesDone, long totalBytes) {
		this.outer = callback;
		this.bytesDone = bytesDone;
		this.totalBytes = totalBytes;
	}

    @Override
    public void run() {
		outer.updater.progressPopup.updateProgress(bytesDone, totalBytes);
    }
}
