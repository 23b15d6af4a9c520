/*
 * Turns an apkplug install result into the plug-in callback's two outcomes: success calls
 * onSuccess, and failure calls onFailed with the message. The installed Bundle and the status code
 * are not passed on.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.interf.PlugInterface;

import org.apkplug.Bundle.InstallCallback;
import org.osgi.framework.Bundle;

/**
 * Result of installing a plug-in file, passed to the plug-in callback (which may be null).
 */
class InstallCallbackAdapter implements InstallCallback {
    final PlugHost.PlugHostImpl host;
    final PlugInterface.PluginInstallCallback callback;

    InstallCallbackAdapter(PlugHost.PlugHostImpl host, PlugInterface.PluginInstallCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onInstallSuccess(Bundle bundle) {
        // A null callback turns both outcomes into no-ops.
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onInstallFailure(int status, String message) {
        if (callback != null) {
            callback.onFailed(message);
        }
    }
}
