/*
 * Does the same caching as PartyAuthCallback, for PartyManager2.loadPartyByCode. It also holds the
 * Context passed with the request. When that Context is null, it skips the caller's callback on
 * both success and failure.
 */
package com.bradeno.pratylibrary.presenter;

import android.content.Context;

import com.bradeno.pratylibrary.bean.PartyAuthInfoEntity;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.http.HttpRequester;
import com.bradeno.pratylibrary.http.response.PartyAuthResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;
import com.bradeno.pratylibrary.utils.PartyPrefs;

class PartyAuthContextCallback implements HttpRequester.Callback2 {
	final PartyManager2 owner;
	/**
	 * Only checked for null here and not otherwise used.
	 */
	final Context context;
	final ResponseCallback callback;

	PartyAuthContextCallback(PartyManager2 owner, Context context, ResponseCallback callback) {
		this.owner = owner;
		this.context = context;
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
					PartyPrefs.setZstxPath(info.getImagepath() + info.getRealpicimageurl());
				}// end of if 是否已审核
			}// end of if 是否包含数据
			// The caching above still runs when the callback is skipped.
			if (context != null) {// context 为空时不回调
				callback.onSuccess(response);
			}
		} else {
			if (context != null) {
				callback.onFailure(retry, reason);
			}
		}// end of if 是否查询成功
	}
}
