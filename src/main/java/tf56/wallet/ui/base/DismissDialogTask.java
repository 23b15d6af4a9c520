/*
 * Runnable that closes the BaseActivity's dialog when one exists and is showing; if there is no
 * dialog, or it is hidden, it does nothing.
 */
package tf56.wallet.ui.base;

class DismissDialogTask implements Runnable {
	final BaseActivity activity;

	DismissDialogTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (((BaseActivity) activity).dialog != null
				&& ((BaseActivity) activity).dialog.isShowing()) {
			((BaseActivity) activity).dialog.dismiss();
		}
	}
}
