/*
 * Runs the first stage of a plugin start on the main thread. When the host is not started, it
 * initialises it and registers the wallet service. It then caches frame and systemContext in
 * PlugManager2 for the later steps. A missing frame or context fails the start and clears started,
 * so the next attempt initialises again. Otherwise a plugin already marked valid goes straight to
 * loadPlugin; any other is checked by querying the plugin list, and the start continues in
 * PlugQueryListener.
 */
package com.bradeno.tradedriver.lbc.plugin;

import android.app.Activity;

import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.base.application.TfApplication;
import com.bradeno.tradedriver.common.bridge.PlugHost;
import com.bradeno.tradedriver.common.bridge.PlugHost.PlugHostImpl;
import com.bradeno.tradedriver.common.bridge.WalletHelper;

import org.apkplug.app.FrameworkFactory;
import org.osgi.framework.StartCallback;

final class PlugStartTask implements Runnable {
    final Activity activity;
    final StartCallback callback;
    final String pluginName;

    PlugStartTask(Activity activity, StartCallback callback, String pluginName) {
        this.activity = activity;
        this.callback = callback;
        this.pluginName = pluginName;
    }

    @Override
    public void run() {
        if (!PlugHostImpl.started) {
            PlugHost pluginManager = PlugHostImpl.getInstance();
            pluginManager.init2(TfApplication.getInstance(), "MIGdMA0GCSqGSIb3DQEBAQUAA4GLADCBhwKBgQDaRdSKTisFAHFAuq35znwj6N7ntHEnMHs5mZsiFVkFaMvslONHC9/gZdvB0ms/0cjsJ35FJWpUv3uz1EA9sm6WIB+XSVmYLgBmhyxYLP2WAv+XJdZWr04a80GBQDYZCOiPYbTtCNOE3XA0AqfEEpYw+J6blrxkVQW0//OF6YBx9QIBAw==");
            WalletHelper.registerWalletService();
            // Clearing validatedPlugs here sends every plugin through the version query again
            // after each host initialisation.
            PlugManager2.validatedPlugs.clear();
        }
        // Stored in PlugManager2 statics, which loadPlugin and PlugVersionCheckTask read later
        // without checking.
        PlugManager2.frame = FrameworkFactory.getInstance().getFrame();
        if (PlugManager2.frame == null) {
            PlugManager2.dismissProgress(activity);
            // The failure goes to the user, the callback and crash reporting; resetting started
            // makes the next startPlugin run init2 again.
            PlugHostImpl.started = false;
            AppUtil.showToast(activity, "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            if (callback != null) {
                callback.onFail(null, new Throwable("\u63d2\u4ef6\u6846\u67b6frame\u5bf9\u8c61\u4e3a\u7a7a"));
            }
            CrashReport.putUserData(activity, pluginName, "\u63d2\u4ef6\u6846\u67b6frame\u5bf9\u8c61\u4e3a\u7a7a");
            CrashReport.postCatchedException(new Throwable("\u63d2\u4ef6\u6846\u67b6frame\u5bf9\u8c61\u4e3a\u7a7a"));
        } else {
            PlugManager2.systemContext = PlugManager2.frame.getSystemBundleContext();
            if (PlugManager2.systemContext == null) {
                PlugManager2.dismissProgress(activity);
                PlugHostImpl.started = false;
                AppUtil.showToast(activity, "\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                if (callback != null) {
                    callback.onFail(null, new Throwable("\u63d2\u4ef6\u4e0a\u4e0b\u6587\u4e3a\u7a7a"));
                }
                CrashReport.putUserData(activity, pluginName, "\u63d2\u4ef6\u4e0a\u4e0b\u6587\u4e3a\u7a7a");
                CrashReport.postCatchedException(new Throwable("\u63d2\u4ef6\u4e0a\u4e0b\u6587\u4e3a\u7a7a"));
            } else {
                if ("valid".equals(PlugManager2.validatedPlugs.get(pluginName))) {
                    //已经验证过版本信息，直接开始动态插件加载
                    PlugManager2.dismissProgress(activity);
                    PlugManager2.loadPlugin(activity, callback, pluginName);
                } else {
                    //查询插件信息，与本地插件版本进行比对验证
                    PlugHost pluginManager = PlugHostImpl.getInstance();
                    // The listener keeps this task so later stages can reach its activity,
                    // callback and pluginName.
                    pluginManager.queryPluginList(new PlugQueryListener(this));
                }
            }
        }
    }
}
