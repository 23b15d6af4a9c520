/*
 * Runs on the handler's thread after a download exception and switches the popup to its error
 * view.
 */
package com.bradeno.tradedriver.update;

/**
 * 主线程： 更新UI
 */
class DownloadExceptionRunnable implements Runnable{

	final DownloadCallback outer;
	DownloadExceptionRunnable(DownloadCallback callback) {
		this.outer = callback;
	}
	
    @Override
    public void run() {
		outer.updater.progressPopup.showErrorLayout();
    }
}
