package tf56.tradedriver.task;

import tf56.tradedriver.storage.SharedPrefs;

/**
 * Reloads the stored settings on its own thread.
 */
public class RefreshTask {

	public void execute() {
		new RefreshThread(this).start();
	}

	final void refresh() {
		SharedPrefs.refresh();
	}
}
