// Stand-in for the OSGi bundle context (the parts the app uses): bundles, listeners and a service registry.
package org.osgi.framework;

import java.util.Dictionary;

public interface BundleContext {

    Bundle[] getBundles();

    void addBundleListener(BundleListener listener);

    void addServiceListener(ServiceListener listener);

    ServiceRegistration registerService(String className, Object service, Dictionary<String, ?> properties);

    /** References registered under the class name whose properties hold every pair of the filter
     *  (LDAP-like "(k=v)" or "(k1=v1,k2=v2)"; null or "()" matches all). */
    ServiceReference[] getServiceReferences(String className, String filter);

    Object getService(ServiceReference reference);
}
