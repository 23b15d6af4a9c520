/*
 * Answers a request from the cache on a pool thread. It loads the JSON saved under the requester's
 * cache key, parses it into the supplied response object and reports that object to the callback.
 */
package com.bradeno.lbc.http;

import com.bradeno.lbc.common.base.BaseResponse;
import com.bradeno.lbc.common.base.RequestConfig;
import com.bradeno.lbc.http.callback.ResponseCallback;
import com.bradeno.lbc.util.AppPrefs;
import com.bradeno.lbc.util.StringUtils;

class CachedResponseTask implements Runnable {
    final HttpRequester requester;
    final RequestConfig request;
    final BaseResponse response;
    final ResponseCallback callback;
    final int requestId;

    CachedResponseTask(HttpRequester requester, RequestConfig request, BaseResponse response, ResponseCallback callback, int requestId) {
        this.requester = requester;
        this.request = request;
        this.response = response;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        String cached = AppPrefs.get(this.requester.getCacheKey(this.request));
        String errMsg = "";
        // With no cached entry, the response stays as built and the message stays "". The callback
        // is still called, with success taken from isSuccess.
        if (!StringUtils.isEmpty(cached)) {
            ResponseParser.parse(this.response, cached);
            errMsg = this.response.getMsg();
        }

        this.callback.onResult(this.response.isSuccess(), this.requestId, errMsg, this.response);
    }
}
