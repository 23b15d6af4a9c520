/*
 * Bridges HTTP results to TFWalletAction. A response is handed to the task pool through
 * ResultDispatchTask, while a failure runs on the caller's thread with the same claim, handle and
 * callback steps.
 */
package tf56.wallet.api;

import java.net.ConnectException;

class WalletActionCallback implements HttpListener {
	
	final TFWalletAction walletAction;

	WalletActionCallback(TFWalletAction action) {
		this.walletAction = action;
	}

	@Override
	public void onResponse(final int opt, final String body) {
		TaskExecutor executor = TaskExecutor.getInstance();
		executor.execute(new ResultDispatchTask(this, opt, body));
	}

	@Override
	public void onFailure(int opt, Exception e) {
		// A connect error whose message names an unreachable network keeps the blocking dialog up;
		// any other failure dismisses it.
		if(e instanceof ConnectException && e.getMessage().contains("ENETUNREACH")) {
			walletAction.showBlockingDialog();
		} else {
			walletAction.dismissBlockingDialog();
		}
		TFWalletAction.ActionRequest request = null;
		synchronized(TFWalletAction.pendingRequests) {
			request = TFWalletAction.pendingRequests.remove(opt);  
		}
		if(request != null) {
			TFWalletAction.ActionResponse response = new TFWalletAction.ActionResponse();
			// The exception message becomes the body, so handlers receive error text in place of
			// server data.
			response.setBody(e.getMessage());
			response.setRequest(request);
			response.setSuccess(true);
			walletAction.handleResponse(response);
			synchronized(TFWalletAction.pendingCallbacks) {
				if(TFWalletAction.pendingCallbacks.containsKey(opt)) {
					TFWalletAction.ResponseCallback callback = TFWalletAction.pendingCallbacks.remove(opt);
					callback.onResponse(response);
				}
			}
		}
	}
	
}
