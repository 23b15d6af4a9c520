/*
 * Runnable, posted after a pinch ends, that marks the zoom view as no longer zooming.
 */
package com.bradeno.tradedriver.tfmessage.ui;

class ZoomResetTask implements Runnable {
	final ZoomImageView zoomView;

	ZoomResetTask(final ZoomImageView imageView) {
		this.zoomView = imageView;
	}

	@Override
	public void run() {
		zoomView.zooming = false;
	}
}
