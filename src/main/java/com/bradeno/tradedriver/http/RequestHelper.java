package com.bradeno.tradedriver.http;

import android.os.Handler;
import android.os.Looper;

import com.bradeno.tradedriver.http.task.GoodsRequestTask;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request helper of the older trade screens: the url set last is sent with the given pairs through
 * HttpRequestSender, and the answer's envelope goes to a GoodsRequestTask ("success" to onSuccess,
 * anything else to onFailed with the envelope's msg), on the main thread, as the screens touch their
 * views there. Like every HttpRequestSender request it goes
 * as a form post; the method the screens set is recorded only.
 */
public class RequestHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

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
                deliver(task, id, response);
            }

            @Override
            public void onFailure(int id, int status, String response, Throwable cause) {
                deliver(task, id, response);
            }
        }, params);
    }

    /** An answer that is no JSON envelope (a transport error's text) is the failure message itself. */
    static void deliver(final GoodsRequestTask task, final int id, final String response) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (response == null) {
                    task.onFailed(id, null);
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    if ("success".equals(json.optString("result"))) {
                        task.onSuccess(id, json);
                    } else {
                        task.onFailed(id, json.optString("msg"));
                    }
                } catch (JSONException e) {
                    task.onFailed(id, response);
                }
            }
        });
    }
}
