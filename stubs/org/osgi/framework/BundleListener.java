// Stand-in for the OSGi bundle listener.
package org.osgi.framework;

public interface BundleListener {

    void bundleChanged(BundleEvent event);
}
