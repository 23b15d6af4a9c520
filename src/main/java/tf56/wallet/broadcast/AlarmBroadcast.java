package tf56.wallet.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import tf56.wallet.api.TFWallet;
import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletContextHolder;
import tf56.wallet.ui.fragment.QrCodeFragment;
import tf56.wallet.dialog.AlarmManagerUtil;

/**
 * Each alarm delivery requests a new batch of QR codes and, on API 19 and later, schedules the
 * next alarm using the fragment's valid duration.
 */
public class AlarmBroadcast extends BroadcastReceiver {

	private TFWalletAction.ResponseCallback callback = new QrCodeCallback(this);

	@Override
	public void onReceive(Context context, Intent intent) {
		// Codes are asked for, and the alarm kept, only while the wallet is open with a login.
		if (TFWallet.session == null) {
			return;
		}
		requestQrCode();
		if (Build.VERSION.SDK_INT >= 19) {
			AlarmManagerUtil.setWindowAlarm(WalletContextHolder.getContext(), QrCodeFragment.validDuration);
		}

	}

	// asks the wallet API for a fresh batch of payment QR codes
	private void requestQrCode() {
		TFWalletAction.ActionRequest request = new TFWalletAction.ActionRequest();
		Map<String, String> params = new HashMap<String, String>();
	  	// Parameter values must be strings, so the count goes as "15".
	  	params.put("count", "15");
		request.setParams(params);
		request.setType(TFWalletAction.ActionType.ACTION_GetQRCode);
		TFWalletAction.getInstance().sendRequest(request, callback);
	}
}
