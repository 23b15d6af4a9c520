/*
 * Runnable that installPlugin puts on ThreadPoolManager for a Cloud install of a plugin that is
 * not yet installed. It asks PlugManager for the catalogue with the prepared request, and
 * CloudInstallListener reads plugId, host and callback back from this task.
 */
package com.bradeno.tradedriver.common.bridge;

import com.apkplug.trust.PlugManager;
import com.apkplug.trust.net.requests.GetPlugInfoRequest;
import com.bradeno.interf.PlugInterface;
import com.bradeno.tradedriver.common.bridge.PlugHost.PlugHostImpl;

class CloudInstallTask implements Runnable {
    final PlugHostImpl host;
    final GetPlugInfoRequest request;
    final String plugId;
    final PlugInterface.PluginInstallCallback callback;

    CloudInstallTask(PlugHostImpl host, GetPlugInfoRequest request, String plugId, PlugInterface.PluginInstallCallback callback) {
        this.host = host;
        this.request = request;
        this.plugId = plugId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The call returns before the reply; CloudInstallListener then installs each catalogue
        // entry whose id matches plugId, or fails the callback.
        PlugManager.getInstance().getPlugInfo(request, new CloudInstallListener(this));
    }
}
