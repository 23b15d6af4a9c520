/*
 * Runnable that queryPluginList puts on ThreadPoolManager. It asks PlugManager for the plugin
 * catalogue with parameters, info, diff data and icons, the icons being the only extra over
 * CloudInstallTask's request. The reply goes to QueryResultListener, which reads the callback back
 * from this task.
 */
package com.bradeno.tradedriver.common.bridge;

import com.apkplug.trust.PlugManager;
import com.apkplug.trust.net.requests.GetPlugInfoRequest;
import com.bradeno.interf.PlugInterface;
import com.bradeno.tradedriver.common.bridge.PlugHost.PlugHostImpl;

class QueryPluginsTask implements Runnable {
    final PlugHostImpl host;
    final PlugInterface.PlugQueryCallback callback;

    QueryPluginsTask(PlugHostImpl host, PlugInterface.PlugQueryCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void run() {
        GetPlugInfoRequest request = new GetPlugInfoRequest();
        request.setNeed_para(true);
        request.setNeed_info(true);
        request.setNeed_diff(true);
        request.setNeed_icon(true);
        request.setLimit(Integer.MAX_VALUE);

        PlugManager.getInstance().getPlugInfo(request, new QueryResultListener(this));
    }
}
