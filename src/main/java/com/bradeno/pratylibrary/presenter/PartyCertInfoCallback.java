/*
 * Relays the result of PartyManager2.loadCertInfo. On a success that carries data, it caches the
 * cert info through PartyManager2. If zstxrz holds the approved literal, it saves the entity's url
 * as the zstx path in PartyPrefs, then notifies the caller.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.PartyCertInfoResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class PartyCertInfoCallback implements HttpRequester.Callback2 {
	final PartyManager2 owner;
	final ResponseCallback callback;

	PartyCertInfoCallback(PartyManager2 owner, ResponseCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResult(boolean success, int errorCode, int retry, String reason, BaseResponse response) {
		if (success) {
			if (response != null && ((PartyCertInfoResponse) response).getData() != null) {
				PartyCertInfoEntity info = ((PartyCertInfoResponse) response).getData();
				owner.cacheCertInfo(info);
				// 如果审核通过，则缓存证书途径
				if ("已审核".equals(info.getZstxrz())) {
					PartyPrefs.setZstxPath(info.getUrl());
				}
			}
			// Runs on every success, including a null response or one without data.
			callback.onSuccess(response);
		} else {
			// On failure, retry, not errorCode, is passed as the first argument.
			callback.onFailure(retry, reason);
		}// end of if 是否查询成功
	}
}
