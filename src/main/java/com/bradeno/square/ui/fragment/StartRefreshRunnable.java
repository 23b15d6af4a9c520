/*
 * When run, turns on the refresh spinner of the SquareMessageFragment it was given.
 */
package com.bradeno.square.ui.fragment;

class StartRefreshRunnable implements Runnable {
	final SquareMessageFragment fragment;

	StartRefreshRunnable(SquareMessageFragment squareMessageFragment) {
		fragment = squareMessageFragment;
	}

	@Override
	public void run() {
		fragment.refreshLayout.setRefreshing(true);
	}
}
