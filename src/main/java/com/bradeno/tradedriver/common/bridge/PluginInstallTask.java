/*
 * Receives PlugManager's install events for one InstallTask and re-posts them through
 * PlugHostImpl's shared mainHandler, rather than calling the callback from the reporting thread.
 * Success posts this object itself, whose run calls onSuccess. Download and install failures are
 * logged and then posted as separate runnables that carry the reason.
 */
package com.bradeno.tradedriver.common.bridge;

import com.apkplug.trust.common.listeners.OnInstallListener;
import com.apkplug.trust.data.PlugInfo;
import com.bradeno.baselib.utils.LogUtil;

import org.osgi.framework.Bundle;

/**
 * Install events of an InstallTask, handed to its callback on the main thread; as a Runnable it
 * delivers the success. Events are dropped when there is no callback.
 */
class PluginInstallTask implements OnInstallListener, Runnable {
    final InstallTask owner;

    PluginInstallTask(InstallTask owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadProgress(String packageName, String pluginUniqueID, long total, long done, PlugInfo plugInfo) {
    }

    @Override
    public void onDownloadFailure(String reason) {
        LogUtil.log("install", "download failure " + reason);
        if (owner.callback != null) {
            PlugHost.PlugHostImpl.mainHandler.post(new UpdateFailedRunnable(this, reason));
        }
    }

    @Override
    public void onInstallSuccess(Bundle bundle, PlugInfo info) {
        if (owner.callback != null) {
            PlugHost.PlugHostImpl.mainHandler.post(this);
        }
    }

    @Override
    public void onInstallFailuer(int status, PlugInfo info, String reason) {
        LogUtil.log("install failuer", status + "\t" + reason);
        if (owner.callback != null) {
            PlugHost.PlugHostImpl.mainHandler.post(new InstallFailedRunnable(this, reason));
        }
    }

    @Override
    public void run() {
        // This is reached only through the post in onInstallSuccess, which checks for a callback
        // first, so callback is never null here.
        owner.callback.onSuccess();
    }
}
