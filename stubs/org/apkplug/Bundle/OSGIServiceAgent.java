// Stand-in for the apkplug service agent.
package org.apkplug.Bundle;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * Stand-in for the apkplug service agent: looks a service up in the bundle context by interface
 * name and property filter.
 */
public class OSGIServiceAgent<T> {

    /** Look the service up again on every getService call. */
    public static final int real_time = 1;

    private final BundleContext context;
    private final String className;
    private final String filter;
    private final int mode;
    private T cached;

    public OSGIServiceAgent(BundleContext context, Class<?> serviceClass, String filter, int mode) {
        this.context = context;
        this.className = serviceClass.getName();
        this.filter = filter;
        this.mode = mode;
    }

    /** The first matching service, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public T getService() {
        if (mode != real_time && cached != null) {
            return cached;
        }
        ServiceReference[] references = context.getServiceReferences(className, filter);
        cached = references.length > 0 ? (T) context.getService(references[0]) : null;
        return cached;
    }
}
