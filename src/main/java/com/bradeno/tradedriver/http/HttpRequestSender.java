package com.bradeno.tradedriver.http;

import com.bradeno.http.HttpClient;

import org.apache.http.NameValuePair;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends name/value pairs as a form POST through the app's HttpClient and reports the answer to a
 * RequestCallback under the caller's request code.
 */
public class HttpRequestSender {

    private HttpRequestSender() {
    }

    public static void send(String url, int what, RequestCallback callback, NameValuePair... params) {
        Map<String, String> form = new LinkedHashMap<>();
        if (params != null) {
            for (NameValuePair pair : params) {
                form.put(pair.getName(), pair.getValue());
            }
        }
        HttpClient.getInstance().postAsync(url, what, null, null, form, String.class,
                new SenderResponseListener(callback), false);
    }
}
