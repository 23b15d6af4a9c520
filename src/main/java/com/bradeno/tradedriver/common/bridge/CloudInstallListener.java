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
        // Every entry whose plug_id equals the requested id is installed; an id the catalogue
        // does not hold fails the install.
        boolean found = false;
        for (PlugInfo pi : data) {
            if (pi.getPlug_id().equals(task.plugId)) {
                found = true;
                task.host.installCloudPlugin(task.host.application, pi, task.callback);
            }
        }
        if (!found) {
            onFailure("插件不存在：" + task.plugId);
        }
    }

    /** The failure reaches the callback on the main thread. */
    @Override
    public void onFailure(final String error) {
        if (task.callback != null) {
            PlugHost.PlugHostImpl.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    task.callback.onFailed(error);
                }
            });
        }
    }
}
