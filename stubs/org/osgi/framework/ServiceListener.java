// Stand-in for the OSGi service listener.
package org.osgi.framework;

public interface ServiceListener {

    void serviceChanged(ServiceEvent event);
}
