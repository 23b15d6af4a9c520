/*
 * Receives the result of the update request sent by UpdateChecker.checkUpdate. A successful
 * response with data is stored for checkCachedUpdate. When the user asked for the check, it posts
 * one of three runnables to the caller's handler, and those runnables read this object's activity,
 * progress dialog and checker.
 */
package com.bradeno.tradedriver.update;

import android.app.Activity;
import android.os.Handler;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.BeanJsonUtils;
import com.bradeno.net.listener.SimpleResponseListener;
import com.bradeno.view.LoadingDialogHelper;

import okhttp3.Headers;

import org.json.JSONObject;

@NBSInstrumented
class UpdateRequestCallback implements SimpleResponseListener<UpdateInfoEntity> {

    final UpdateChecker checker;
    final boolean notifyUser;
    final Handler handler;
    final Activity activity;
    final LoadingDialogHelper progressDialog;

    UpdateRequestCallback(UpdateChecker checker, boolean notifyUser, Handler handler, Activity activity, LoadingDialogHelper progressDialog) {
        this.checker = checker;
        this.notifyUser = notifyUser;
        this.handler = handler;
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(int requestId, int code, UpdateInfoEntity updateInfoEntity, Headers headers) {
        JSONObject jsonObject = new JSONObject();
        BeanJsonUtils.toJson(updateInfoEntity, jsonObject);
        // Any non-null data counts as news. The version comparison happens later in
        // checkCachedUpdate.
        boolean hasNews = updateInfoEntity.getData() != null;
        if (hasNews) {
            // The cache is written before the runnable is posted, so ShowUpdateRunnable always
            // finds this response stored.
            SharedPrefs.putString("update_json_obj", NBSJSONObjectInstrumentation.toString(jsonObject));
        }
        // Silent checks post nothing, so no toast or dialog appears and the stored data waits for
        // a later checkCachedUpdate.
        if (notifyUser && handler != null) {
            handler.post(new ShowUpdateRunnable(this, hasNews));
        }
    }

    @Override
    public void onError(int requestId, int code, String jsonText) {
        // An error response and a thrown failure use different runnables, but both only close the
        // dialog and show a toast.
        if (notifyUser && handler != null) {
            handler.post(new NoVersionInfoRunnable(this));
        }
    }

    @Override
    public void onFailure(int requestCode, Exception ex) {
        if (notifyUser && handler != null) {
            handler.post(new NoVersionInfoFailRunnable(this));
        }
    }
}
