/*
 * Sets RESULT_OK with no data intent and finishes the activity hosting the card list; it has to
 * run on the UI thread.
 */
package tf56.wallet.ui.fragment;

import android.app.Activity;

class SetResultAndFinishRunnable
		implements Runnable {
	
	final DelayedFinishTask task;
	
	SetResultAndFinishRunnable(DelayedFinishTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.listener.fragment.getActivity().setResult(Activity.RESULT_OK);
		task.listener.fragment.getActivity().finish();
	}
	
}
