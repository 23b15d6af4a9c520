/*
 * Holds the static state of a plugin start and the steps that use it. startPlugin resets the
 * installed and timedOut flags, shows a progress dialog and posts PlugStartTask on the main
 * looper; that task fills frame and systemContext and, after version validation, calls loadPlugin.
 * loadPlugin succeeds at once for an active bundle, refuses a plugin switched off in SharedPrefs,
 * or starts a bundle it finds by name. If no bundle has the name, it registers a
 * BundleInstallListener raced against an 8000 ms StartTimeoutTask. Because all state is static, a
 * new startPlugin call resets flags shared with any start still in flight.
 */
package com.bradeno.tradedriver.lbc.plugin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.tencent.bugly.crashreport.CrashReport;
import com.bradeno.baselib.config.SharedPrefs;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.tradedriver.base.BaseActivity;
import com.bradeno.tradedriver.common.bridge.PlugHost.PlugHostImpl;

import java.util.HashMap;
import java.util.Map;

import org.apkplug.app.FrameworkFactory;
import org.apkplug.app.FrameworkInstance;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.StartCallback;

public class PlugManager2 {


    /**
     * Set by BundleInstallListener when the awaited bundle arrives before the timeout;
     * StartTimeoutTask reads it to decide whether to fail.
     */
    static boolean installed = false;
    /**
     * Set by StartTimeoutTask once it has failed the callback; BundleInstallListener then ignores
     * a late install event.
     */
    static boolean timedOut = false;
    static FrameworkInstance frame;
    /**
     * Both are assigned in PlugStartTask.run; loadPlugin and PlugVersionCheckTask use
     * systemContext without a null check, so they must only run after that assignment succeeded.
     */
    static BundleContext systemContext;


    /**
     * 记录已通过版本验证的插件
     */
    static Map<String, String> validatedPlugs = new HashMap<>();

    /**
     * 判断插件是否存在系统在线包Bundle列表并且以及能够正常启动工作
     */
    private static boolean isPluginActive(Activity activity, String pluginName) {
        // Reads the framework fresh instead of using the cached fields. Only the first bundle with
        // a matching name decides: state 32 gives true, any other state false. No match, or a null
        // frame or context, also gives false.
        FrameworkInstance frame = FrameworkFactory.getInstance().getFrame();
        if (frame != null) {
            BundleContext systemContext = frame.getSystemBundleContext();
            if (systemContext != null) {
                for (int i = 0; i < systemContext.getBundles().length; i++) {
                    Bundle bundle = systemContext.getBundles()[i];
                    if (pluginName.equals(bundle.getName())) {
                        // 32: Bundle 处于激活状态
                        if (32 == bundle.getState()) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * The task runs on the main thread whichever thread calls this, after 0 ms when the host is
     * already started and 100 ms otherwise. Both flags are reset first so a previous timeout
     * cannot suppress this start.
     */
    public static void startPlugin(Activity activity, StartCallback callback, String pluginName) {
        installed = false;
        timedOut = false;
        showProgress(activity, pluginName);
        new Handler(Looper.getMainLooper()).postDelayed(new PlugStartTask(activity, callback, pluginName), PlugHostImpl.started ? 0 : 100);
    }

    /**
     * 真正动态插件加载的call点
     */
    static void loadPlugin(Activity activity, StartCallback callback, String pluginName) {
        // An already active plugin succeeds with a null bundle argument, not the bundle itself.
        if (isPluginActive(activity, pluginName)) {
            dismissProgress(activity);
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {

            // A missing preference counts as enabled because the default is true; only an explicit
            // false blocks the plugin, with a toast and a failure.
            if (!SharedPrefs.getBoolean(pluginName, true)) {
                dismissProgress(activity);
                AppUtil.showToast(activity, "\u6b64\u529f\u80fd\u5df2\u7ecf\u88ab\u505c\u7528\uff0c\u60a8\u53ef\u4ee5\u53bb\u6211\u7684--\u8bbe\u7f6e--\u529f\u80fd\u7ba1\u7406\u5f00\u542f");
                if (callback != null) {
                    callback.onFail(null, new Exception(pluginName + "\u5df2\u7ecf\u88ab\u505c\u7528"));
                }
                return;
            }
            // The bundle exists but is not active, so the first one with a matching name is
            // started.
            for (int i = 0; i < systemContext.getBundles().length; i++) {
                Bundle bundle = systemContext.getBundles()[i];
                if (pluginName.equals(bundle.getName())) {
                    startBundle(activity, bundle, pluginName, callback);
                    LogUtil.log("findPlug", pluginName);
                    return;
                }
            }
            //加载失败，有可能是第一次使用 没有加载所需的插件
            systemContext.addBundleListener(new BundleInstallListener(pluginName, activity, callback));
            // new Handler() binds to the calling thread's looper; the shown callers run on the
            // main thread, via the main-looper post or runOnUiThread. After 8000 ms
            // StartTimeoutTask fails the start unless the listener has set installed by then.
            new Handler().postDelayed(new StartTimeoutTask(activity, callback, pluginName), 8000);
        }
    }

    /**
     * 启动其中的一个插件
     */
    static void startBundle(final Activity activity, Bundle bundle, final String pluginName, StartCallback callback) {
        try {
            // Start is asynchronous: the wrapper closes the dialog and forwards onSuccess or
            // onFail, and only an exception thrown synchronously from start reaches the catch
            // below.
            bundle.start(new StartCallbackWrapper(activity, callback, pluginName));
        } catch (Exception ex) {
            // A thrown start is reported and passed to the callback as a failure. Resetting started
            // makes the next attempt re-initialise the framework.
            PlugHostImpl.started = false;
            dismissProgress(activity);
            if (callback != null) {
                callback.onFail(null, ex);
            }
            if (ex != null) {
                CrashReport.putUserData(activity, pluginName, "\u63d2\u4ef6\u542f\u52a8\u5931\u8d25\uff1a" + ex.getMessage());
            }
        }
    }

    /**
     * Shows the dialog only for a BaseActivity; any other activity gets no progress UI.
     */
    private static void showProgress(Activity activity, String message) {
        if (activity != null && activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showProgressDialog("");
        }
    }

    /**
     * Several failure and success paths call this, sometimes more than once per start; a finishing
     * activity is skipped.
     */
    static void dismissProgress(Activity activity) {
        if (activity != null && activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (!((BaseActivity) activity).isFinishing()) {
                baseActivity.dismissProgressDialog();
            }
        }
    }

}
