/*
 * Delivers a successful HTTP body for request id opt on a pool thread: it claims the pending
 * request, builds a response, passes it to the action, and then fires any callback registered for
 * that id.
 */
package tf56.wallet.api;

class ResultDispatchTask implements Runnable {

	final WalletActionCallback owner;
	final int opt;
	final String body;
	
	ResultDispatchTask(WalletActionCallback owner, int opt, String body) {
		this.owner = owner;
		this.opt = opt;
		this.body = body;
	}

	@Override
	public void run() {
		TFWalletAction.ActionRequest request = null;
		// Removing the request under the map's lock lets only one dispatcher claim an id; a
		// repeated or unknown opt yields null and is ignored.
		synchronized(TFWalletAction.pendingRequests) {
			request = TFWalletAction.pendingRequests.remove(opt);  
		}
		if(request != null) {
			TFWalletAction.ActionResponse response = new TFWalletAction.ActionResponse();
			response.setBody(body);
			response.setRequest(request);
			owner.walletAction.handleResponse(response);
			synchronized(TFWalletAction.pendingCallbacks) {
				if(TFWalletAction.pendingCallbacks.containsKey(opt)) {
					TFWalletAction.ResponseCallback callback = TFWalletAction.pendingCallbacks.remove(opt);
					callback.onResponse(response);
				}
			}
		}
	}

}
