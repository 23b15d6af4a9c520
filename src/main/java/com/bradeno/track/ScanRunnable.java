/*
 * Posted to the main looper so refreshAll runs on the UI thread.
 */
package com.bradeno.track;

class ScanRunnable implements Runnable {
	final TrackState owner;

	ScanRunnable(TrackState owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.refreshAll();
	}
}
