package com.bradeno.tradedriver.common.bridge;

import com.apkplug.trust.PlugManager;
import com.apkplug.trust.common.data.InstallProperties;
import com.apkplug.trust.data.PlugInfo;
import com.bradeno.interf.PlugInterface;

/**
 * Pool job that installs one plug-in of the cloud catalogue; the result reaches the callback on the
 * main thread through PluginInstallTask.
 */
class InstallTask implements Runnable {
    final PlugHost.PlugHostImpl host;
    final PlugInfo plugInfo;
    final InstallProperties installProperties;
    final PlugInterface.PluginInstallCallback callback;

    InstallTask(PlugHost.PlugHostImpl host, PlugInfo plugInfo, InstallProperties installProperties,
                PlugInterface.PluginInstallCallback callback) {
        this.host = host;
        this.plugInfo = plugInfo;
        this.installProperties = installProperties;
        this.callback = callback;
    }

    @Override
    public void run() {
        PlugManager.getInstance().install(host.application, plugInfo, installProperties, new PluginInstallTask(this));
    }
}
