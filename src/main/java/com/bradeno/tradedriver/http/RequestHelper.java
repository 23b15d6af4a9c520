package com.bradeno.tradedriver.http;

import com.bradeno.tradedriver.http.task.GoodsRequestTask;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request helper of the older trade screens: the url set last is sent with the given pairs through
 * HttpRequestSender, and the answer's envelope goes to a GoodsRequestTask ("success" to onSuccess,
 * anything else to onFailed with the envelope's msg). Like every HttpRequestSender request it goes
 * as a form post; the method the screens set is recorded only.
 */
public class RequestHelper {

    private String url;
    private String method = "GET";

    public void setUrl(String url) {
        this.url = url;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void sendRequest(final GoodsRequestTask task, int requestType, NameValuePair... params) {
        HttpRequestSender.send(url, requestType, new RequestCallback() {
            @Override
            public void onSuccess(int id, int status, String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if ("success".equals(json.optString("result"))) {
                        task.onSuccess(id, json);
                    } else {
                        task.onFailed(id, json.optString("msg"));
                    }
                } catch (JSONException e) {
                    task.onFailed(id, e.getMessage());
                }
            }

            @Override
            public void onFailure(int id, int status, String response, Throwable cause) {
                task.onFailed(id, response);
            }
        }, params);
    }
}
