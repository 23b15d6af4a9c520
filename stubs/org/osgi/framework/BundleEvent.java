// Stand-in for the OSGi bundle event.
package org.osgi.framework;

/**
 * Unlike OSGi's BundleEvent, this stub extends no EventObject and lacks RESOLVED and STARTING
 * types.
 */
public class BundleEvent {

    public static final int INSTALLED = 1;
    public static final int STARTED = 2;
    public static final int STOPPED = 4;
    public static final int UPDATED = 8;
    public static final int UNINSTALLED = 16;

    private final int type;
    private final Bundle bundle;

    public BundleEvent(int type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }

    public int getType() {
        return type;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
