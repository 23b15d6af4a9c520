/*
 * Shows a network-check toast on the action's shared toast field, cancelling any previous toast
 * first so that only the latest message is visible.
 */
package tf56.wallet.api;

import android.app.Activity;
import android.widget.Toast;

class NetworkErrorToastTask implements Runnable {

	final TFWalletAction walletAction;
	final Activity activity;
	
	NetworkErrorToastTask(TFWalletAction action, Activity activity) {
		this.walletAction = action;
		this.activity = activity;
	}

	@Override
	public void run() {
		if(walletAction.toast != null) {
			walletAction.toast.cancel();
		}
		// Without an activity, the old toast is still cancelled but nothing new is shown.
		if(activity != null) {
			walletAction.toast = Toast.makeText(activity, "请检查您的网络", Toast.LENGTH_SHORT);
			walletAction.toast.show();
		}
	}

}
