package tf56.tradedriver.ui;

import tf56.tradedriver.util.LoadingDialog;

class ProcessDialogBridge implements LoadingDialog.CancelCallback {

	final NearPoiActivity a;

	ProcessDialogBridge(NearPoiActivity aNearPoiActivity) {
		this.a = aNearPoiActivity;
	}

	@Override
	public void onCancel() {
		a.processDlgAction.dismiss();
	}

}
