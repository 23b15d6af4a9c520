/*
 * Relays the result of PartyManager2.loadPartyStatusByCode to the caller's ResponseCallback,
 * passing the response on success.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.iview.ResponseCallback;

class PartyDeleteCallback implements HttpRequester.Callback2 {
	final PartyManager2 owner;
	final ResponseCallback callback;

	PartyDeleteCallback(PartyManager2 owner, ResponseCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResult(boolean success, int errorCode, int retry, String reason, BaseResponse response) {
		if (success) {
			callback.onSuccess(response);
		} else {
			// Here, failure passes errorCode, not retry, as the first argument.
			callback.onFailure(errorCode, reason);
		}// end of if 是否查询成功
	}
}
