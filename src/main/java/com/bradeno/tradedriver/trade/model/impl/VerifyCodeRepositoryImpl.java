/*
 * Sends a mobile number with the common parameters (without sourcecode) to the extensionText
 * endpoint as an asynchronous GET.
 */
package com.bradeno.tradedriver.trade.model.impl;

import com.bradeno.http.HttpClient;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.tradedriver.common.config.ApiUrls;
import com.bradeno.tradedriver.trade.model.service.StringResultCallback;

import java.util.HashMap;
import java.util.Map;

public class VerifyCodeRepositoryImpl implements StringResultCallback {

    @Override
    public void requestString(String mobilePhone, SimpleResponseListener<String> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("mobilenumber", mobilePhone);
        params.putAll(RequestParams.getCommonParams());
        // Returns at once. The response body, typed as String, and any failure go to the listener
        // rather than back to the caller.
        HttpClient.getInstance().getAsync(ApiUrls.extensionText, 0,
                null, params, String.class, listener);
    }
}
