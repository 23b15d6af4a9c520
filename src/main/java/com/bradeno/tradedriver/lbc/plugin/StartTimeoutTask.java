/*
 * Runs 8000 ms after loadPlugin starts waiting for a plugin install. If BundleInstallListener has
 * not set installed by then, it sets timedOut so a later install is ignored, closes the dialog and
 * fails the callback. Otherwise it does nothing.
 */
package com.bradeno.tradedriver.lbc.plugin;

import android.app.Activity;

import com.bradeno.baselib.utils.AppUtil;

import org.osgi.framework.StartCallback;

final class StartTimeoutTask implements Runnable {
    final Activity activity;
    final StartCallback callback;
    final String pluginName;

    StartTimeoutTask(Activity activity, StartCallback callback, String pluginName) {
        this.activity = activity;
        this.callback = callback;
        this.pluginName = pluginName;
    }

    @Override
    public void run() {
        // The flags are static, so a startPlugin call made during the wait resets them and can
        // change this outcome.
        if (!PlugManager2.installed) {
            PlugManager2.timedOut = true;
            PlugManager2.dismissProgress(activity);
            AppUtil.showToast(activity, "\u52a0\u8f7d\u5931\u8d25,\u8bf7\u91cd\u8bd5");
            if (callback != null) {
                callback.onFail(null, new Exception(pluginName + "\u672a\u542f\u52a8\u6210\u529f"));
            }
        }
    }
}
