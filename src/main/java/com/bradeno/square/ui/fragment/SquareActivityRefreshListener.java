/*
 * Registered with PublishUtils while SquareMessageFragment2 is shown. When a publish finishes, it
 * posts a RefreshTask that reloads the list from page 0.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.square.publish.PublishUtils;

class SquareActivityRefreshListener implements
		PublishUtils.Callback2 {

	final SquareMessageFragment2 fragment;

	SquareActivityRefreshListener(SquareMessageFragment2 squareMessageFragment) {
		fragment = squareMessageFragment;
	}

	@Override
	public void onFinished() {
		fragment.postToUi(new RefreshTask(this));
	}
}
