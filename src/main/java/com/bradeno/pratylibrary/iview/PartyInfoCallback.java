/*
 * Two-way result: onSuccess gets the full response, onFailure only a message string.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.response.PartyInfoResponse;

/**
 * 会员信息的加载结果
 */
public interface PartyInfoCallback {

    void onSuccess(PartyInfoResponse response);

    void onFailure(String errorMessage);
}
