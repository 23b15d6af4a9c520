// Stand-in for the apkplug system bundle (always active, cannot be stopped or uninstalled).
package org.apkplug.app;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleException;
import org.osgi.framework.StartCallback;

class SystemBundle implements Bundle {

    static final String NAME = "SystemBundle";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public String getVersion() {
        return "1.0.0";
    }

    @Override
    public int getState() {
        return ACTIVE;
    }

    @Override
    public void start() {
    }

    @Override
    public void start(StartCallback callback) {
        if (callback != null) {
            callback.onSuccess(this);
        }
    }

    /**
     * Refused with a BundleException, whereas in OSGi stopping the system bundle shuts the
     * framework down.
     */
    @Override
    public void stop() throws BundleException {
        throw new BundleException("the system bundle cannot be stopped");
    }

    @Override
    public void uninstall() throws BundleException {
        throw new BundleException("the system bundle cannot be uninstalled");
    }
}
