// Stand-in for the OSGi service reference: the registering bundle, the class names and properties.
package org.osgi.framework;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class ServiceReference {

    private final Bundle bundle;
    private final String className;
    private final Map<String, Object> properties = new HashMap<String, Object>();

    public ServiceReference(Bundle bundle, String className, Dictionary<String, ?> props) {
        this.bundle = bundle;
        this.className = className;
        if (props != null) {
            for (Enumeration<String> keys = props.keys(); keys.hasMoreElements(); ) {
                String key = keys.nextElement();
                properties.put(key, props.get(key));
            }
        }
    }

    public Bundle getBundle() {
        return bundle;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Keys are case-sensitive here, whereas OSGi service property keys are case-insensitive.
     */
    public Object getProperty(String key) {
        return properties.get(key);
    }

    /** Whether every key=value pair of the filter is among the properties. */
    public boolean matches(Map<String, String> filter) {
        for (Map.Entry<String, String> entry : filter.entrySet()) {
            Object value = properties.get(entry.getKey());
            if (value == null || !value.toString().equals(entry.getValue())) {
                return false;
            }
        }
        return true;
    }
}
