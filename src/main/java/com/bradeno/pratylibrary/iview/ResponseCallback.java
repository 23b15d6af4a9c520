/*
 * A plain success-or-failure callback, not a ProgressView; failure carries a code and a message.
 */
package com.bradeno.pratylibrary.iview;

import com.bradeno.pratylibrary.http.BaseResponse;

public interface ResponseCallback {
    void onSuccess(BaseResponse response);
    void onFailure(int code, String message);
}
