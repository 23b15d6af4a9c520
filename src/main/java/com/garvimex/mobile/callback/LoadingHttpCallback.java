/*
 * Wraps a string HTTP request with a loading view. The view is shown in onStart, the answer is
 * parsed as JSON and routed by its "state" field. "success" hands the raw text to the subclass's
 * onSuccess; any other state goes to handleErrorResponse, which reads errCode and errMsg into
 * fields and shows a toast. The loading view is hidden after error answers, parse failures and
 * network failures. After a success it stays visible when the activity's simple name is RegThird
 * or LoginActivity, or when the url is "/app/order/subscribe".
 */
package com.garvimex.mobile.callback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.garvimex.mobile.application.AppSession;
import com.garvimex.mobile.application.BaseApplication;
import com.garvimex.mobile.lib.exception.HttpException;
import com.garvimex.mobile.lib.http.ResponseInfo;
import com.garvimex.mobile.lib.http.callback.HttpCallback;
import com.garvimex.mobile.resources.ResourceIds;
import com.garvimex.mobile.util.DialogUtil;
import com.garvimex.mobile.util.Logger;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public abstract class LoadingHttpCallback extends HttpCallback<String> {
    public Activity activity;
    protected LinearLayout loadingView;
    protected String errCode = "";
    protected String errMsg = "";
    /**
     * Stays "" unless the three-argument constructor is used, so only that constructor can match
     * the subscribe path that keeps the loading view up.
     */
    private String url = "";

    public LoadingHttpCallback(Activity activity, LinearLayout loadingView) {
        super();
        this.loadingView = loadingView;
        this.activity = activity;
    }

    public LoadingHttpCallback(Activity activity, LinearLayout loadingView, String url) {
        super();
        this.loadingView = loadingView;
        this.activity = activity;
        this.url = url;
    }

    public abstract void onSuccess(String reponse);

    @Override
    public void onStart() {
        super.onStart();
        // loadingView may be null, which is why every show or hide checks it first.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccessResponse(ResponseInfo<String> responseInfo) {
        try {
            Log.i("garvimex", responseInfo.result);

            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(responseInfo.result);
            // A missing "state" key makes getString throw, so such an answer takes the parse-error
            // path rather than the error-response path.
            if ("success".equals(jsonObject.getString("state"))) {
                // onSuccess runs before the loading view is hidden, and activity must be non-null
                // because its class name is read next.
                onSuccess(responseInfo.result);
                String classname = activity.getClass().getSimpleName();
                if (loadingView != null) {
                    if (!("RegThird".equals(classname) || "LoginActivity".equals(classname))
                            && !"/app/order/subscribe".equals(url)) {
                        loadingView.setVisibility(View.GONE);
                    }
                }
            } else {
                handleErrorResponse(jsonObject);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            Logger.log(e.toString());
            // The dialog text is the parse-error string, then the raw response, then the exception
            // text, joined without separators.
            DialogUtil.getInstance().showMessage(
                    activity,
                    activity.getString(ResourceIds.string.json_parse_error)
                    + responseInfo.result + e.toString());
            Logger.log(e.toString());
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    public void handleErrorResponse(JSONObject jsonObject) {
        // If either key is missing, the field keeps the value from an earlier call on this
        // instance, or "" on the first call.
        try {
            errCode = jsonObject.getString("errCode");
            errMsg = jsonObject.getString("errMsg");
        } catch (JSONException e) {
            Logger.log(e.toString());
        }
        // Only this code clears the static login flag, user id and token and calls logout with a
        // null intent; every other code just shows errMsg.
        if ("0101015".equals(errCode)) {
            BaseApplication.isLogin = false;
            BaseApplication.userId = "";
            BaseApplication.token = "";
            Logger.showToast(activity, errMsg);
            AppSession.getInstance().logout((Intent) null);
        } else {
            Logger.showToast(activity, errMsg);
        }
    }

    @Override
    public void onFailure(HttpException exception, String s) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        // Code 0 shows only the network-error text; any other code is appended, so 404 shows that
        // text followed by "404".
        if (exception.getExceptionCode() == 0) {
            Logger.showToast(activity, activity.getString(ResourceIds.string.network_error));
        } else {
            Logger.showToast(activity, activity.getString(ResourceIds.string.network_error) + exception.getExceptionCode());
        }
    }
}
