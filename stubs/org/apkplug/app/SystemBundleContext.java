// Stand-in for the apkplug system bundle context.
package org.apkplug.app;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleListener;
import org.osgi.framework.ServiceEvent;
import org.osgi.framework.ServiceListener;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

import java.util.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the apkplug system bundle context: the installed bundles, bundle/service listeners
 * and the service registry the code registers into and looks up.
 */
public class SystemBundleContext implements BundleContext {

    private final SystemBundle systemBundle = new SystemBundle();
    private final List<Bundle> bundles = new CopyOnWriteArrayList<Bundle>();
    private final List<BundleListener> bundleListeners = new CopyOnWriteArrayList<BundleListener>();
    private final List<ServiceListener> serviceListeners = new CopyOnWriteArrayList<ServiceListener>();
    private final Map<ServiceReference, Object> services = new LinkedHashMap<ServiceReference, Object>();
    private long nextId = 1;

    SystemBundleContext() {
        bundles.add(systemBundle);
    }

    @Override
    public Bundle[] getBundles() {
        return bundles.toArray(new Bundle[0]);
    }

    /** The installed bundle of that name, or null. */
    public Bundle getBundle(String name) {
        for (Bundle bundle : bundles) {
            if (bundle.getName().equals(name)) {
                return bundle;
            }
        }
        return null;
    }

    /** Installs a plug-in of this build under its name and version and reports INSTALLED. */
    public Bundle installBundle(String name, String version, String packageName) {
        PlugBundle bundle;
        synchronized (this) {
            bundle = new PlugBundle(this, nextId++, name, version, packageName);
        }
        bundles.add(bundle);
        fireBundleEvent(BundleEvent.INSTALLED, bundle);
        return bundle;
    }

    void removeBundle(Bundle bundle) {
        bundles.remove(bundle);
    }

    void fireBundleEvent(int type, Bundle bundle) {
        BundleEvent event = new BundleEvent(type, bundle);
        for (BundleListener listener : bundleListeners) {
            listener.bundleChanged(event);
        }
    }

    private void fireServiceEvent(int type, ServiceReference reference) {
        ServiceEvent event = new ServiceEvent(type, reference);
        for (ServiceListener listener : serviceListeners) {
            listener.serviceChanged(event);
        }
    }

    @Override
    public void addBundleListener(BundleListener listener) {
        if (!bundleListeners.contains(listener)) {
            bundleListeners.add(listener);
        }
    }

    @Override
    public void addServiceListener(ServiceListener listener) {
        if (!serviceListeners.contains(listener)) {
            serviceListeners.add(listener);
        }
    }

    @Override
    public ServiceRegistration registerService(String className, Object service, Dictionary<String, ?> properties) {
        // The reference always names the system bundle as the registrant, whatever bundle
        // registers; in OSGi it names the registering bundle.
        final ServiceReference reference = new ServiceReference(systemBundle, className, properties);
        synchronized (services) {
            services.put(reference, service);
        }
        fireServiceEvent(ServiceEvent.REGISTERED, reference);
        return new ServiceRegistration() {
            @Override
            public void unregister() {
                boolean removed;
                synchronized (services) {
                    removed = services.remove(reference) != null;
                }
                // A second unregister does nothing here, while OSGi's throws
                // IllegalStateException.
                if (removed) {
                    fireServiceEvent(ServiceEvent.UNREGISTERING, reference);
                }
            }
        };
    }

    @Override
    public ServiceReference[] getServiceReferences(String className, String filter) {
        Map<String, String> pairs = parseFilter(filter);
        List<ServiceReference> found = new ArrayList<ServiceReference>();
        synchronized (services) {
            for (ServiceReference reference : services.keySet()) {
                if (reference.getClassName().equals(className) && reference.matches(pairs)) {
                    found.add(reference);
                }
            }
        }
        // No match gives an empty array, where OSGi's getServiceReferences returns null.
        return found.toArray(new ServiceReference[0]);
    }

    @Override
    public Object getService(ServiceReference reference) {
        synchronized (services) {
            return services.get(reference);
        }
    }

    /** "(a=1,b=2)" or "(a=1)" to its pairs; null, "" and "()" give none. */
    static Map<String, String> parseFilter(String filter) {
        Map<String, String> pairs = new HashMap<String, String>();
        if (filter == null) {
            return pairs;
        }
        String body = filter.trim();
        if (body.startsWith("(") && body.endsWith(")")) {
            body = body.substring(1, body.length() - 1);
        }
        // Only comma-separated key=value pairs are read; LDAP operators such as &, | and ! and *
        // wildcards are not understood, unlike an OSGi filter.
        for (String part : body.split(",")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                pairs.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
        return pairs;
    }
}
