// Stand-in for the apkplug variant of the OSGi bundle (name and version as strings, asynchronous start).
package org.osgi.framework;

public interface Bundle {

    int UNINSTALLED = 1;
    int INSTALLED = 2;
    int RESOLVED = 4;
    int STARTING = 8;
    int STOPPING = 16;
    int ACTIVE = 32;

    String getName();

    String getVersion();

    int getState();

    void start() throws BundleException;

    /** Starts the bundle and reports the outcome to the callback. */
    void start(StartCallback callback) throws BundleException;

    void stop() throws BundleException;

    void uninstall() throws BundleException;
}
