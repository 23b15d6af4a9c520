/*
 * Handles replies to the QR-code request sent by AlarmBroadcast and keeps the resulting code
 * strings in the shared WalletEntity singleton. Replies of any other action type are ignored, and
 * a reply that cannot yield codes resets the stored list to a new empty list.
 */
package tf56.wallet.broadcast;

import java.util.ArrayList;
import java.util.List;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.api.WalletEntity;
import tf56.wallet.entity.BaseResult;
import tf56.wallet.entity.PayCodeInfoEntity;

class QrCodeCallback implements TFWalletAction.ResponseCallback {

	final AlarmBroadcast owner;

	QrCodeCallback(AlarmBroadcast owner) {
	    this.owner = owner;
    }

	@Override
	public void onResponse(TFWalletAction.ActionResponse response) {
		TFWalletAction.ActionType type = response.getRequest().getType();
		switch (type) {
		case ACTION_GetQRCode:
			if (response.isSuccess()) {
				WalletEntity.getInstance().setQrString(new ArrayList<String>());
			} else {
				BaseResult result = new BaseResult(response.getBody());
				// A body that BaseResult could not read, or a result flag of false, clears the
				// stored codes.
				if (!result.isException) {
					if (result.getResult()) {
						PayCodeInfoEntity entity = new PayCodeInfoEntity();
						List<String> calues = entity.parse(response.getBody());
						// A single parsed code is appended to the codes already stored, e.g. 14
						// stored plus 1 parsed gives 15; zero or several parsed codes replace the
						// list outright, so an empty parse clears it.
						if (calues.size() == 1) {
							List<String> values = WalletEntity.getInstance().getQrString();
							values.addAll(calues);
							WalletEntity.getInstance().setQrString(values);
						} else {
							WalletEntity.getInstance().setQrString(calues);
						}
					} else {
						WalletEntity.getInstance().setQrString(new ArrayList<String>());
					}
				} else {
					WalletEntity.getInstance().setQrString(new ArrayList<String>());
				}
			}
			break;
		default:
			break;
		}
	}

}
