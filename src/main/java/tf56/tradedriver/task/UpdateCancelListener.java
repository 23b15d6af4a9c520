/*
 * Cancels its ApkUpdateTask when the loading dialog reports cancellation, interrupting the
 * download thread, then closes the dialog.
 */
package tf56.tradedriver.task;

import tf56.tradedriver.util.LoadingDialog.CancelCallback;

class UpdateCancelListener implements CancelCallback {

	/** 所有者 */
	final ApkUpdateTask owner;

	/**
	 * 构造方法
	 * 
	 * @param owner
	 *            所有者
	 */
	UpdateCancelListener(ApkUpdateTask owner) {

		/* 初始化 */
		super();
		this.owner = owner;
	}

	@Override
	public void onCancel() {

		this.owner.cancel(true);
		this.owner.dialog.dismiss();
	}
}
