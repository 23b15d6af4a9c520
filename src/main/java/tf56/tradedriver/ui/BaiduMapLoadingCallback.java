/*
 * When the loading dialog is cancelled, hides the map activity's progress indicator through its
 * shared progress controller.
 */
package tf56.tradedriver.ui;

import tf56.tradedriver.util.LoadingDialog;

class BaiduMapLoadingCallback implements LoadingDialog.CancelCallback {
	
	final BaiduMapActivity activity;
	
	BaiduMapLoadingCallback(BaiduMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
		/* 隐藏进度条 */
    	activity.progressController.dismiss();
	}
}
