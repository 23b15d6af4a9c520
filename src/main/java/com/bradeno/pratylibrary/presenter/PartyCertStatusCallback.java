/*
 * Handles PartyManager2.loadAuthInfo with the same steps as PartyCertInfoCallback. It caches the
 * PartyCertInfoEntity, stores its url as the zstx path when zstxrz holds the approved literal,
 * then reports success. A failed request reports retry and reason.
 */
package com.bradeno.pratylibrary.presenter;

import com.bradeno.pratylibrary.bean.PartyCertInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.PartyCertInfoResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class PartyCertStatusCallback implements HttpRequester.Callback2 {
	final PartyManager2 owner;
	final ResponseCallback callback;

	PartyCertStatusCallback(PartyManager2 owner, ResponseCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResult(boolean success, int errorCode, int retry, String reason, BaseResponse response) {
		if (success) {
			if (response != null && ((PartyCertInfoResponse) response).getData() != null) {
				PartyCertInfoEntity info = ((PartyCertInfoResponse) response).getData();
				// Also rewrites the cached partyname and, for admin users, the realname; see
				// PartyManager2.cacheCertInfo.
				owner.cacheCertInfo(info);
				// 如果审核通过，则缓存证照途径
				if ("已审核".equals(info.getZstxrz())) {
					PartyPrefs.setZstxPath(info.getUrl());
				}
			}// end of if 是否包含数据
			// The success callback fires even when nothing was cached.
			callback.onSuccess(response);
		} else {
			callback.onFailure(retry, reason);
		}// end of if 是否查询成功
	}
}
