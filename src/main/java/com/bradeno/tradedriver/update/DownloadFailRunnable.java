/*
 * Posted after the download reports an error status. It shows the popup's error view, just as the
 * exception case does.
 */
package com.bradeno.tradedriver.update;

/**
 * 主线程： 更新UI
 */
class DownloadFailRunnable implements Runnable{

	final DownloadCallback outer;
	DownloadFailRunnable(DownloadCallback callback) {
		this.outer = callback;
	}

    @Override
    public void run() {
		outer.updater.progressPopup.showErrorLayout();
    }
}
