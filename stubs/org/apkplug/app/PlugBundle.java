// Stand-in for an apkplug bundle.
package org.apkplug.app;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleException;
import org.osgi.framework.StartCallback;

/**
 * Stand-in for an apkplug bundle: a plug-in whose classes are part of this build. Starting it makes
 * it ACTIVE (there is no APK to load and the plug-ins declare no activator).
 */
public class PlugBundle implements Bundle {

    private final SystemBundleContext context;
    private final long id;
    private final String name;
    private final String version;
    private final String packageName;
    private volatile int state = RESOLVED;

    PlugBundle(SystemBundleContext context, long id, String name, String version, String packageName) {
        this.context = context;
        this.id = id;
        this.name = name;
        this.version = version;
        this.packageName = packageName;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }

    @Override
    public void start() throws BundleException {
        synchronized (this) {
            if (state == UNINSTALLED) {
                throw new BundleException("bundle " + name + " is uninstalled");
            }
            if (state == ACTIVE) {
                return;
            }
            state = STARTING;
            state = ACTIVE;
        }
        context.fireBundleEvent(BundleEvent.STARTED, this);
    }

    @Override
    public void start(StartCallback callback) throws BundleException {
        try {
            start();
        } catch (BundleException e) {
            if (callback != null) {
                callback.onFail(this, e);
                return;
            }
            throw e;
        }
        if (callback != null) {
            callback.onSuccess(this);
        }
    }

    @Override
    public void stop() throws BundleException {
        synchronized (this) {
            if (state == UNINSTALLED) {
                throw new BundleException("bundle " + name + " is uninstalled");
            }
            if (state != ACTIVE) {
                return;
            }
            state = STOPPING;
            state = RESOLVED;
        }
        context.fireBundleEvent(BundleEvent.STOPPED, this);
    }

    @Override
    public void uninstall() throws BundleException {
        if (state == UNINSTALLED) {
            throw new BundleException("bundle " + name + " is already uninstalled");
        }
        stop();
        state = UNINSTALLED;
        context.removeBundle(this);
        context.fireBundleEvent(BundleEvent.UNINSTALLED, this);
    }
}
