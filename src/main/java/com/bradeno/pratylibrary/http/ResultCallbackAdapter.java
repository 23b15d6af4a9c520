/*
 * Bridges HttpClient's listener events to a Callback2 on the route where HttpClient parses the
 * body itself. Each event goes straight to HttpRequester.deliverResult with no Handler post, so
 * the callback runs on whatever thread invokes the listener.
 */
package com.bradeno.pratylibrary.http;

import android.content.Context;

import com.bradeno.net.listener.SimpleResponseListener;

import okhttp3.Headers;

class ResultCallbackAdapter implements SimpleResponseListener {
    final HttpRequester requester;
    /**
     * May be null; each event then does nothing.
     */
    final HttpRequester.Callback2 callback;
    final Context context;

    ResultCallbackAdapter(HttpRequester requester, HttpRequester.Callback2 callback, Context context) {
        this.requester = requester;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(int requestCode, int status, Object response, Headers responseHeaders) {
        // A result that is not a BaseResponse is dropped without a callback.
        if (callback != null && (response instanceof BaseResponse)) {
            BaseResponse res = (BaseResponse) response;
            int statusCode = -1;
            String msg = "";
            boolean success = false;
            if (res != null) {
                statusCode = res.getHttpStatus();
                msg = res.getMsg();
                success = res.isSuccess();
            }
            // cod gets the body's status and code gets the transport status.
            this.requester.deliverResult(this.context, this.callback, success, statusCode, status, msg, res);
        }
    }

    @Override
    public void onError(int requestCode, int status, String errMsg) {
        // status and errMsg are discarded; the callback sees the request code in cod and 2001 in
        // code, with a synthetic error response.
        if (callback != null) {
            BaseResponse response_tmp = new BaseResponse();
            if (response_tmp != null) {
                response_tmp.setResult("error");
                response_tmp.setMsg("当前网络不稳定，请稍后再试！");
                response_tmp.setHttpStatus(2001);
            }

            this.requester.deliverResult(this.context, this.callback, false, requestCode, 2001, "当前网络不稳定，请稍后再试！", response_tmp);
        }
    }

    @Override
    public void onFailure(int requestCode, Exception e) {
        // The exception is not forwarded; the result is identical to onError's.
        if (callback != null) {
            BaseResponse response_tmp = new BaseResponse();
            if (response_tmp != null) {
                response_tmp.setResult("error");
                response_tmp.setMsg("当前网络不稳定，请稍后再试！");
                response_tmp.setHttpStatus(2001);
            }

            this.requester.deliverResult(this.context, this.callback, false, requestCode, 2001, "当前网络不稳定，请稍后再试！", response_tmp);
        }
    }
}
