/*
 * Runs the given PermissionRequestTask's requestPermission on a separate thread.
 */
package tf56.tradedriver.task;

class LoaderThread extends Thread {
	final PermissionRequestTask loader;

	LoaderThread(PermissionRequestTask loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.requestPermission();
	}
}
