/*
 * Implements the plugin interface by forwarding each call unchanged to the PlugHost.PlugHostImpl
 * singleton. The calls cover starting a bundle by package name and returning its result,
 * re-querying plugins, installing a bundle with its type, name, version and callback, and listing
 * plugins.
 */
package com.bradeno.tradedriver.common.bridge;

import com.bradeno.interf.PlugInterface;

public class PlugInterfaceImpl implements PlugInterface {
    public PlugInterfaceImpl() {
    }

    @Override
    public boolean makeSurePluginStarted(String p_packageName) {
        return PlugHost.PlugHostImpl.getInstance().startBundleByName(p_packageName);
    }

    @Override
    public void refleshPlugin() {
        PlugHost.PlugHostImpl.getInstance().queryPlugins();
    }

    @Override
    public void installBundleNoCondition(InstallType type, String bundleName, String bundleVersion, PluginInstallCallback callback) {
        PlugHost.PlugHostImpl.getInstance().installPlugin(type, bundleName, bundleVersion, callback);
    }

    @Override
    public void queryPlugList(PlugQueryCallback callback) {
        PlugHost.PlugHostImpl.getInstance().queryPluginList(callback);
    }
}
