/*
 * UI-thread runnable that shows the password page's confirm dialog after registration succeeds
 * without a passed invitation check.
 */
package tf56.tradedriver.ui;

class LoginSuccessTask implements Runnable {
	final LoginResponseCallback callback;

	LoginSuccessTask(LoginResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.showConfirmDialog(callback.activity);
	}

}
