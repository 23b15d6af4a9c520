/*
 * Sends a configured request and reports its outcome to a Callback2. send checks connectivity and
 * builds the URL. It then either calls HttpClient with a ResultCallbackAdapter or, when
 * shouldPostOnUi is set, calls NetManager with signed params and a listener that parses the body
 * and posts result tasks to the main looper. Results reach the callback only through
 * deliverResult, which skips a finishing Activity.
 */
package com.bradeno.pratylibrary.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bradeno.baselib.async.DialogHelper;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.http.HttpClient;
import com.bradeno.net.impl.NetManager;
import com.bradeno.pratylibrary.api2.ServerUrls;
import com.bradeno.pratylibrary.utils.PlateValidator;

import java.util.Map;

public class HttpRequester<T> {
    /**
     * On failure cod is the request code and code is 1000 or 2001; on success cod is the body's
     * status and code is the transport status.
     */
    public interface Callback2 {
        void onResult(boolean success, int cod, int code, String message, BaseResponse response);
    }

    public HttpRequester() {
    }

    public void send(Context context, BaseRequestConfig request, Callback2 cb, int requestCode, Class<T> clazz) throws IllegalArgumentException {
        this.send(context, request, cb, requestCode, clazz, false, (BaseRequestConfig) null);
    }

    public void send(Context context, BaseRequestConfig request, Callback2 cb, int requestCode, boolean isSync, Class<T> clazz) throws IllegalArgumentException {
        // isSync fills the shouldPostOnUi slot, so true picks the NetManager route.
        this.send(context, request, cb, requestCode, clazz, isSync, (BaseRequestConfig) null);
    }

    public void send(Context context, BaseRequestConfig request, Callback2 cb, int requestCode, Class<T> clazz, boolean shouldPostOnUi, BaseRequestConfig request2) throws IllegalArgumentException {
        // A null context makes the call a silent no-op.
        if (context != null) {
            if (clazz == null) {
                throw new IllegalArgumentException("entity can not be null.");
            }
            boolean isNetWorkActive = DialogHelper.isNetworkAvailable(context);
            if (!isNetWorkActive) {
                // When offline, nothing is sent; a non-null callback gets cod set to the request
                // code and code set to 1000.
                if (cb != null) {
                    BaseResponse response_tmp = new BaseResponse();
                    if (response_tmp != null) {
                        response_tmp.setResult("error");
                        response_tmp.setMsg("当前网络不可用，请检查网络设置！");
                        response_tmp.setHttpStatus(1000);
                    }
                    this.deliverResult(context, cb, false, requestCode, 1000, "当前网络不可用，请检查网络设置！", response_tmp);
                }
                return;
            }

            ResultCallbackAdapter callbackAdapter = new ResultCallbackAdapter(this, cb, context);

            Map params_new = request.getParams();
            String url;
            // A null or empty baseUrl falls back to the tertiary server URL; path is appended
            // as-is, so base "B" and path "/p" give "B/p".
            if (TextUtils.isEmpty(request.getBaseUrl())) {
                url = ServerUrls.getTertiaryUrl() + request.getPath();
            } else {
                url = request.getBaseUrl() + request.getPath();
            }
            if (!shouldPostOnUi) {
                // Only an exact "GET" selects GET; anything else, including null or "get", is
                // posted.
                if ("GET".equals(request.getMethod())) {
                    HttpClient.getInstance().getAsync(url, requestCode, null, params_new, clazz, callbackAdapter);
                    LogUtil.log(requestCode + "==>" + url + params_new);
                } else {
                    // request2 supplies an optional extra map, passed before the main params.
                    HttpClient.getInstance().postAsync(url, requestCode, null, request2 == null ? null : request2.getParams(), params_new, clazz, callbackAdapter, false);
                    LogUtil.log(requestCode + "==>" + url + params_new);
                }
            } else {
                // The listeners post their result tasks to this handler.
                Handler handler = new Handler(Looper.getMainLooper());
                if ("GET".equals(request.getMethod())) {
                    NetManager.getInstance().getAsync(url, requestCode, null, PlateValidator.addSignature(HttpClient.getInstance().convertParams(params_new)), new TypedResponseListener(this, clazz, handler, cb, context));
                } else {
                    NetManager.getInstance().postAsync(url, requestCode, null, request2 == null ? null : request2.getParams(), PlateValidator.addSignature(HttpClient.getInstance().convertParams(params_new)), new TypedCallbackListener(this, cb, clazz, handler, context), true);
                }
            }
        }
    }

    void deliverResult(Context context, Callback2 cb, boolean success, int cod, int code, String message, BaseResponse response) {
        // cb must be non-null here, since it is called without a check.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                cb.onResult(success, cod, code, message, response);
            }
        } else {
            cb.onResult(success, cod, code, message, response);
        }

    }
}
