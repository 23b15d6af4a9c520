/*
 * Connects HttpClient replies to the caller's ResponseCallback. On success it queues a cache save
 * when required and passes the client's result on. On error or failure it marks the prepared
 * response object as an error with HTTP_NETWORK_ERROR and a message from getErrorMessage, then
 * reports false. With no callback, every event is ignored, the cache save included.
 */
package com.bradeno.lbc.http;

import com.bradeno.baselib.async.ThreadPoolManager;
import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.common.base.RequestConfig;
import com.bradeno.lbc.http.callback.ResponseCallback;
import com.bradeno.net.listener.SimpleResponseListener;

import okhttp3.Headers;

class ResultCallback implements SimpleResponseListener<BaseResponse> {
    final HttpRequester requester;
    final ResponseCallback callback;
    /**
     * Cache mode passed from execute; only 0 saves successful responses.
     */
    final int mode;
    final RequestConfig request;
    final BaseResponse response;

    ResultCallback(HttpRequester requester, ResponseCallback callback, int mode, RequestConfig request, BaseResponse response) {
        this.requester = requester;
        this.callback = callback;
        this.mode = mode;
        this.request = request;
        this.response = response;
    }

    @Override
    public void onSuccess(int taskId, int status, BaseResponse result, Headers headers) {
        if (this.callback != null) {
            if (this.mode == 0) {
                // The save runs on a pool thread, so the callback may be notified before the cache
                // is written.
                ThreadPoolManager.getInstance().execute(new ResponseSaveTask(this, result));
            }

            this.callback.onResult(result.isSuccess(), taskId, result.getMsg(), result);
        }
    }

    @Override
    public void onError(int taskId, int status, String error) {
        if (this.callback != null) {
            if (this.response != null) {
                this.response.setResult("error");
                // getErrorMessage(null) returns "", so HTTP errors reach the callback with an
                // empty message. The status and error text received here are not passed on.
                this.response.setMsg(this.requester.getErrorMessage(null));
                this.response.setHttpStatus(ResponseParser.HTTP_NETWORK_ERROR);
            }

            this.callback.onResult(false, taskId, this.requester.getErrorMessage(null), this.response);
        }
    }

    @Override
    public void onFailure(int taskId, Exception exception) {
        if (this.callback != null) {
            if (this.response != null) {
                this.response.setResult("error");
                // A message starting with "Unable to resolve host" gets the fixed text, while
                // timeouts and connect errors get "". A null response object still reaches the
                // callback as null.
                this.response.setMsg(this.requester.getErrorMessage(exception));
                this.response.setHttpStatus(ResponseParser.HTTP_NETWORK_ERROR);
            }

            this.callback.onResult(false, taskId, this.requester.getErrorMessage(exception), this.response);
        }
    }
}
