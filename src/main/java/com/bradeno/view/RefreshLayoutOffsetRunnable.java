/*
 * Passes offsets of -60dp and 64dp, converted to pixels with the display density, to the layout's
 * setProgressViewOffset with scaling off; at density 2 these become -120 and 128.
 */
package com.bradeno.view;

/**
 * class for runnable in LJRefreshLayout
 *
 */
class RefreshLayoutOffsetRunnable implements Runnable {
	final LJRefreshLayout layout;
	
	RefreshLayoutOffsetRunnable(LJRefreshLayout layout) {
		this.layout = layout;
	}

	@Override
	public void run() {
		// add top offset
		int start = (int) ( -60 * this.layout.getResources().getDisplayMetrics().density);
		int end = (int) ( 64 * this.layout.getResources().getDisplayMetrics().density);
		this.layout.setProgressViewOffset(false, start, end);
	}
}
