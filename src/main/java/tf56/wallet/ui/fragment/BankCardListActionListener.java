/*
 * Callback for wallet API responses that acts only on ACTION_BankCardListNew and always hides the
 * progress indicator for it. An unsuccessful response's body is parsed as a BaseResult, and then
 * either a server-error toast is shown or the card list is refreshed on the UI thread.
 */
package tf56.wallet.ui.fragment;

import tf56.wallet.api.TFWalletAction;
import tf56.wallet.entity.BaseResult;

class BankCardListActionListener
		implements TFWalletAction.ResponseCallback {
	
	final BankCardSelectFragment fragment;
	
	BankCardListActionListener(BankCardSelectFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onResponse(TFWalletAction.ActionResponse response) {
		
		final TFWalletAction.ActionType type = response.getRequest().getType();
		switch (type) {
			case ACTION_BankCardListNew: {
				fragment.hideProgress();
				
				if (!response.isSuccess()) {
					BaseResult result = new BaseResult(response.getBody());
					if (result.isException) {
						fragment.showToast("服务器错误");
					} else {
						fragment.runOnUIThread(new RefreshBankCardListRunnable(this));
					}
				}
				break;
			}
			default:
				break;
		}
	}
	
}
