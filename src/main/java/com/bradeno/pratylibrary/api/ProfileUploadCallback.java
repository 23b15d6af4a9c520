/*
 * Receives the result of the two-image upload from PartyManager.uploadAuthDocuments, deletes both
 * temporary image paths, and passes the result to the caller's ResponseCallback. The callback
 * hears anything only when the context is an Activity that is not finishing, so an application
 * context or a closing screen gets no notification. Success and body-level failure are delivered
 * on the thread that calls this listener. onError and onFailure post ProfileUploadErrorTask or
 * ProfileUploadFailTask to the UI thread instead.
 */
package com.bradeno.pratylibrary.api;

import android.app.Activity;
import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.utils.FileUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.net.listener.ResponseListener;
import com.bradeno.pratylibrary.http.BaseResponse;
import com.bradeno.pratylibrary.iview.ResponseCallback;

import okhttp3.Headers;

class ProfileUploadCallback implements ResponseListener<BaseResponse> {

    ProfileUploadCallback(PartyManager partyManager, String tmpPath1, String tmpPath2, ResponseCallback callback, Context context) {

        owner = partyManager;
        imagePath1 = tmpPath1;
        imagePath2 = tmpPath2;
        this.callback = callback;
        this.context = context;


    }

    final PartyManager owner;
    /**
     * Both paths are deleted even when compression was off. imagePath2 may carry the 2_ prefix
     * from the name-collision rule.
     */
    final String imagePath1;
    final String imagePath2;
    final ResponseCallback callback;
    final Context context;

    @Override
    public void onSuccess(int code, int status, BaseResponse response, Headers headers) {
        LogUtil.log("上传响应：", "响应数据：" + response.toString());
        FileUtil.deleteFile(imagePath1);
        FileUtil.deleteFile(imagePath2);
        if (callback != null) {
            if (context != null && context instanceof Activity ) {
                Activity ac = (Activity) context;
                if (!ac.isFinishing()) {
                    // A delivered response can still report failure in its body. In that case the
                    // caller gets this listener's code with the server's message.
                    if (response.isSuccess()) {
                        callback.onSuccess(response);
                        return;
                    } else {
                        callback.onFailure(code, response.getMsg());
                        return;
                    }
                };
            }
        }

    }

    @Override
    public void onProgress(long total, long current, boolean isDone) {

    }

    @Override
    public void onError(int code, int status, String message) {
        // The message argument is not used. The posted task sends a fixed text with the code.
        FileUtil.deleteFile(imagePath1);
        FileUtil.deleteFile(imagePath2);
        if (callback != null) {
            if (context != null && context instanceof Activity) {
                Activity ac = (Activity) context;
                if (!ac.isFinishing()) {
                    ac.runOnUiThread(new ProfileUploadErrorTask(this,code));
                }
            }
        }
    }

    @Override
    public void onFailure(int code, Exception e) {
        // The exception goes to the crash reporter before cleanup, whether or not the caller is
        // notified.
        CrashReport.postCatchedException(e);
        FileUtil.deleteFile(imagePath1);
        FileUtil.deleteFile(imagePath2);
        if (callback != null) {
            if (context != null && context instanceof Activity ) {
                Activity ac = (Activity) context;
                if (!ac.isFinishing()) {
                    ac.runOnUiThread(new ProfileUploadFailTask(this, code));
                };
            }
        }
    }
}
