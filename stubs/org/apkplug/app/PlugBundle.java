// Stand-in for an apkplug bundle.
package org.apkplug.app;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleException;
import org.osgi.framework.StartCallback;

/**
 * Stand-in for an apkplug bundle: a plug-in whose classes are part of this build. Starting it makes
 * it ACTIVE (there is no APK to load); a plug-in whose package holds an Activator (a
 * BundleActivator) has it run when the bundle starts and stops.
 */
public class PlugBundle implements Bundle {

    private final SystemBundleContext context;
    private final long id;
    private final String name;
    private final String version;
    private final String packageName;
    private volatile int state = RESOLVED;
    private BundleActivator activator;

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
            // An uninstalled bundle gets a BundleException here, while OSGi's Bundle.start throws
            // IllegalStateException.
            if (state == UNINSTALLED) {
                throw new BundleException("bundle " + name + " is uninstalled");
            }
            if (state == ACTIVE) {
                return;
            }
            state = STARTING;
            try {
                // The activator is the fixed class <package>.Activator rather than the manifest's
                // Bundle-Activator header as in OSGi; a missing class just means no activator.
                activator = (BundleActivator) Class.forName(packageName + ".Activator").newInstance();
            } catch (ClassNotFoundException e) {
                activator = null;
            } catch (Exception e) {
                state = RESOLVED;
                throw new BundleException("bundle " + name + " has no usable activator", e);
            }
            try {
                if (activator != null) {
                    activator.start(context);
                }
            } catch (Exception e) {
                state = RESOLVED;
                throw new BundleException("bundle " + name + " failed to start", e);
            }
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
            try {
                if (activator != null) {
                    activator.stop(context);
                }
            } catch (Exception e) {
                throw new BundleException("bundle " + name + " failed to stop", e);
            } finally {
                state = RESOLVED;
            }
        }
        context.fireBundleEvent(BundleEvent.STOPPED, this);
    }

    @Override
    public void uninstall() throws BundleException {
        // A second uninstall gives a BundleException, where OSGi throws IllegalStateException.
        if (state == UNINSTALLED) {
            throw new BundleException("bundle " + name + " is already uninstalled");
        }
        stop();
        state = UNINSTALLED;
        context.removeBundle(this);
        context.fireBundleEvent(BundleEvent.UNINSTALLED, this);
    }
}
