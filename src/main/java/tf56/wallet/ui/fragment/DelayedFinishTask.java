/*
 * Timer task that fires off the UI thread and posts a SetResultAndFinishRunnable, so the activity
 * is finished on the UI thread.
 */
package tf56.wallet.ui.fragment;

import java.util.TimerTask;

class DelayedFinishTask
		extends TimerTask {
	
	final BankCardItemClickListener2 listener;
	
	DelayedFinishTask(BankCardItemClickListener2 listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.fragment.runOnUIThread(new SetResultAndFinishRunnable(this));
	}
	
}
