// Stand-in for the OSGi service registration.
package org.osgi.framework;

public interface ServiceRegistration {

    void unregister();
}
