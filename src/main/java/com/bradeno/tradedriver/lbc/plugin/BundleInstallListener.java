/*
 * Waits for the framework to report that a named bundle was installed or updated, then starts it
 * through PlugManager2.startBundle. It shares two static flags with StartTimeoutTask. Handling the
 * event sets installed, so the later timeout check stays quiet. Once the timeout has set timedOut,
 * a late install event is logged but starts nothing.
 */
package com.bradeno.tradedriver.lbc.plugin;

import android.app.Activity;

import com.bradeno.baselib.utils.LogUtil;

import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;
import org.osgi.framework.StartCallback;

/**
 * 监听插件安装事件，安装完成后启动对应的Bundle
 */
final class BundleInstallListener implements BundleListener {
    final String pluginName;
    final Activity activity;
    final StartCallback callback;

    BundleInstallListener(String pluginName, Activity activity, StartCallback callback) {
        this.pluginName = pluginName;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * 触发来自插框架所接受的事件，比如安装、激活、卸载某一个Bundle
     */
    @Override
    public void bundleChanged(BundleEvent event) {
        // 1: 已安装, 8: 已更新
        if (pluginName.equals(event.getBundle().getName()) &&
                (event.getType() == 1 || event.getType() == 8)) {
            LogUtil.log(pluginName, "--installed--");

            // Checked before installed is set: if the 8000 ms timeout has already failed the
            // callback, starting the bundle now would report a second result to the same callback.
            if (!PlugManager2.timedOut) {
                PlugManager2.installed = true;
                //安装完成且未超时，开始启动Bundle
                PlugManager2.startBundle(activity, event.getBundle(), pluginName, callback);
            }
        }
    }
}
