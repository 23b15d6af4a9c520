package tf56.wallet.ui.base;

import tf56.wallet.component.loading.LoadingDialog;

/**
 * The Class ReplaceLoadingDialogTask.
 */
class ReplaceLoadingDialogTask implements Runnable {
	
	/** The message. */
	final String message;
	
	/** The activity. */
	final BaseActivity activity;

	/**
	 * Instantiates a new replace loading dialog task.
	 *
	 * @param activity the activity
	 * @param message the message
	 */
	ReplaceLoadingDialogTask(BaseActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		if (((BaseActivity) activity).dialog != null
				&& ((BaseActivity) activity).dialog.isShowing()) {
			((BaseActivity) activity).dialog.dismiss();
		}
		((BaseActivity) activity).dialog = new LoadingDialog(activity);
		((BaseActivity) activity).dialog.setMessage(message);
		((BaseActivity) activity).dialog.show();
	}
}
