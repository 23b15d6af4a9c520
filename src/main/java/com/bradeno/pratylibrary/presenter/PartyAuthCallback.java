/*
 * Relays the result of PartyManager2.loadAuthInfoByType. On a success that carries data, it caches
 * the auth info through PartyManager2. When the real-picture status is the approved literal, it
 * also stores the picture path in PartyPrefs before notifying the caller.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.PartyAuthResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class PartyAuthCallback implements HttpRequester.Callback2 {
	final PartyManager2 owner;
	final ResponseCallback callback;

	PartyAuthCallback(PartyManager2 owner, ResponseCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResult(boolean success, int errorCode, int retry, String reason, BaseResponse response) {
		if (success) {
			if (response != null && ((PartyAuthResponse) response).getData() != null) {
				PartyAuthInfoEntity info = ((PartyAuthResponse) response).getData();
				owner.cacheAuthInfo(info);
				// 如果审核通过，则缓存证照途径
				if ("已审核".equals(info.getRealpicstatus())) {
					// The path is the image base and the image url joined directly, with no
					// separator added.
					PartyPrefs.setZstxPath(info.getImagepath() + info.getRealpicimageurl());
				}
			}
			// Called on every success, even when the response or its data is null and nothing was
			// cached.
			callback.onSuccess(response);
		} else {
			callback.onFailure(retry, reason);
		}// end of if 是否查询成功
	}
}
