package com.bradeno.tradedriver.common.bridge;

import com.apkplug.trust.data.PlugInfo;
import com.apkplug.trust.net.listeners.OnGetPlugInfoListener;

import java.util.List;

class CloudInstallListener implements OnGetPlugInfoListener {
    final CloudInstallTask task;

    CloudInstallListener(CloudInstallTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(List<PlugInfo> data) {
        // Every entry whose plug_id equals the requested id is installed; if none matches or the
        // query fails, the callback is never called.
        for (PlugInfo pi : data) {
            if (pi.getPlug_id().equals(task.plugId)) {
                task.host.installCloudPlugin(task.host.application, pi, task.callback);
            }
        }
    }

    @Override
    public void onFailure(String error) {
    }
}
