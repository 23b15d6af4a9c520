/*
 * Cancel callback that dismisses the station activity's loading dialog when the user cancels it.
 */
package tf56.tradedriver.ui;

import tf56.tradedriver.util.LoadingDialog;

class ProcessDialogBridge implements LoadingDialog.CancelCallback {

	final NearPoiActivity activity;

	ProcessDialogBridge(NearPoiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.processDlgAction.dismiss();
	}

}
