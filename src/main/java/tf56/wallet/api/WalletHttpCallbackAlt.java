/*
 * Forwards the network library's status callbacks to the action's HttpListener, passing on opt
 * with the body text or with the error message rewrapped as an Exception.
 */
package tf56.wallet.api;

import com.bradeno.networklib.http.HttpException;
import com.bradeno.networklib.http.interf.StatusCode;
import com.bradeno.networklib.http.interf.StatusListener;

class WalletHttpCallbackAlt implements StatusListener {
	
	final TFWalletAction walletAction;

	WalletHttpCallbackAlt(TFWalletAction action) {
		this.walletAction = action;
	}

	@Override
	public void onResponse(int opt, boolean flag, int code, String response) {
		// When the listener is null, the response is discarded with no other handling.
		if(walletAction.httpListener != null) {
			walletAction.httpListener.onResponse(opt, response);
		}
	}

	@Override
	public void onFailure(int opt, StatusCode code, HttpException e) {
		if(walletAction.httpListener != null) {
			walletAction.httpListener.onFailure(opt, new Exception(e.getMessage()));
		}
	}
	
}
