// Stand-in for the OSGi bundle activator: a plug-in's code run when its bundle starts and stops.
package org.osgi.framework;

public interface BundleActivator {

    void start(BundleContext context) throws Exception;

    void stop(BundleContext context) throws Exception;
}
