/*
 * Decides on the UI thread whether the installed bundle matches a version listed by the plugin
 * query. It takes the version of the first local bundle with the plugin's name. It then looks for
 * a list entry with the same name and an equal version string. A match is recorded in
 * validatedPlugs, so later starts skip the query, and loading goes on through loadPlugin; no match
 * fails the start.
 */
package com.bradeno.tradedriver.lbc.plugin;

import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.interf.PlugInterface;

import java.util.List;

import org.osgi.framework.Bundle;

class PlugVersionCheckTask implements Runnable {
    final PlugQueryListener queryListener;
    final List plugInfos;

    PlugVersionCheckTask(PlugQueryListener queryListener, List plugInfos) {
        this.queryListener = queryListener;
        this.plugInfos = plugInfos;
    }

    @Override
    public void run() {
        //获取本地插件版本信息
        String localVersion = null;
        // localVersion stays null when no bundle has that name; plugInfo.version.equals(null) is
        // then false, so a plugin not yet installed never validates here.
        for (int i = 0; i < PlugManager2.systemContext.getBundles().length; i++) {
            Bundle bundle = PlugManager2.systemContext.getBundles()[i];
            if (queryListener.startTask.pluginName.equals(bundle.getName())) {
                localVersion = bundle.getVersion();
                break;
            }
        }
        //比对本地与远程版本信息,决定是否开始加载
        boolean needLoad = false;
        for (Object plugInfoObj : plugInfos) {
            PlugInterface.TfPlugInfo plugInfo = (PlugInterface.TfPlugInfo) plugInfoObj;
            // Exact string equality: for example, local 1.2.0 against remote 1.2 does not match,
            // and the start fails.
            if (queryListener.startTask.pluginName.equals(plugInfo.plug_name) && plugInfo.version.equals(localVersion)) {
                needLoad = true;
                PlugManager2.validatedPlugs.put(queryListener.startTask.pluginName, "valid");
                break;
            }
        }
        if (needLoad) {
            //开始动态插件加载
            PlugManager2.loadPlugin(queryListener.startTask.activity, queryListener.startTask.callback, queryListener.startTask.pluginName);
        } else {
            PlugManager2.dismissProgress(queryListener.startTask.activity);
            AppUtil.showToast(queryListener.startTask.activity, "\u6b63\u5728\u52a0\u8f7d\u4e2d...");
            if (queryListener.startTask.callback != null) {
                queryListener.startTask.callback.onFail(null, new Throwable("\u63d2\u4ef6\u5347\u7ea7\u4e2d"));
            }
        }
    }
}
