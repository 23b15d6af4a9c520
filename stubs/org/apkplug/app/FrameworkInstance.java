// Stand-in for a running apkplug framework: holds the system bundle context.
package org.apkplug.app;

import android.content.Context;

import org.osgi.framework.BundleContext;

public class FrameworkInstance {

    private final Context context;
    private final SystemBundleContext systemContext;

    FrameworkInstance(Context context) {
        this.context = context;
        this.systemContext = new SystemBundleContext();
    }

    public BundleContext getSystemBundleContext() {
        return systemContext;
    }

    public Context getContext() {
        return context;
    }
}
