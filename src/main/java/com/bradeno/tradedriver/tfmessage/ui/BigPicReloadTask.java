/*
 * Runnable that reloads the activity's pictures and then shows the one at its current index, in
 * that order.
 */
package com.bradeno.tradedriver.tfmessage.ui;

class BigPicReloadTask implements Runnable {
	final BigPicActivity activity;

	BigPicReloadTask(final BigPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadPictures();
		activity.showPicture(activity.currentIndex);
	}
}
