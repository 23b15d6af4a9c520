// Stand-in for the OSGi service event.
package org.osgi.framework;

/**
 * Unlike OSGi's ServiceEvent, this stub extends no EventObject and lacks MODIFIED_ENDMATCH.
 */
public class ServiceEvent {

    public static final int REGISTERED = 1;
    public static final int MODIFIED = 2;
    public static final int UNREGISTERING = 4;

    private final int type;
    private final ServiceReference reference;

    public ServiceEvent(int type, ServiceReference reference) {
        this.type = type;
        this.reference = reference;
    }

    public int getType() {
        return type;
    }

    public ServiceReference getServiceReference() {
        return reference;
    }
}
