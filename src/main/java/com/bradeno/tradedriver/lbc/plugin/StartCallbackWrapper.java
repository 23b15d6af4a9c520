/*
 * Wraps the caller's StartCallback for the asynchronous bundle start in PlugManager2.startBundle.
 * Both outcomes first close the progress dialog. Success forwards the started bundle. Failure also
 * shows a toast and records the error with crash reporting before forwarding it.
 */
package com.bradeno.tradedriver.lbc.plugin;

import android.app.Activity;

import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;

import org.osgi.framework.Bundle;
import org.osgi.framework.StartCallback;

final class StartCallbackWrapper implements StartCallback {
    final Activity activity;
    final org.osgi.framework.StartCallback callback;
    final String pluginName;

    StartCallbackWrapper(Activity activity, org.osgi.framework.StartCallback callback, String pluginName) {
        this.activity = activity;
        this.callback = callback;
        this.pluginName = pluginName;
    }

    @Override
    public void onSuccess(Bundle bundle) {
        PlugManager2.dismissProgress(activity);
        // With a null callback the success is not logged either.
        if (callback != null) {
            //把启动完成的Bundle交给调用方
            callback.onSuccess(bundle);
            LogUtil.log("startBundle", "success");
        }
    }

    @Override
    public void onFail(Bundle bundle, Throwable throwable) {
        PlugManager2.dismissProgress(activity);
        AppUtil.showToast(activity, "\u52a0\u8f7d\u5931\u8d25,\u8bf7\u91cd\u8bd5");
        // Stores user data keyed by the plugin name, then posts the throwable itself as a caught
        // exception.
        CrashReport.putUserData(activity, pluginName, "APKPlug\u63d2\u4ef6\u542f\u52a8\u6210\u529f\u4f46\u662f" + pluginName + "\u5bf9\u5e94\u7684Bundle\u5f02\u6b65\u542f\u52a8\u5931\u8d25");
        CrashReport.postCatchedException(throwable);
        if (callback != null) {
            callback.onFail(bundle, throwable);
        }
    }
}
