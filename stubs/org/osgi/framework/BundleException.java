// Stand-in for the OSGi bundle exception.
package org.osgi.framework;

public class BundleException extends Exception {

    public BundleException(String message) {
        super(message);
    }

    public BundleException(String message, Throwable cause) {
        super(message, cause);
    }
}
