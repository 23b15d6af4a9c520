/*
 * Runs the given RefreshTask's refresh on a separate thread.
 */
package tf56.tradedriver.task;

class RefreshThread extends Thread {
	final RefreshTask loader;

	RefreshThread(RefreshTask loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.refresh();
	}
}
