// Stand-in for the apkplug file installer.
package org.apkplug.Bundle;

import org.osgi.framework.BundleContext;

import java.io.File;

/**
 * Stand-in for the apkplug file installer: this build loads no plug-in APKs, so an install from a
 * file always fails (file missing, or APK loading not supported).
 */
public class InstallBundler {

    private final BundleContext context;

    public InstallBundler(BundleContext context) {
        this.context = context;
    }

    public void installBundleFile(InstallInfo info, InstallCallback callback) {
        String path = info.getApkFilePath();
        if (path == null || !new File(path).isFile()) {
            callback.onInstallFailure(InstallCallback.STATUS_FILE_NOT_FOUND, "plug-in file not found: " + path);
        } else {
            callback.onInstallFailure(InstallCallback.STATUS_NOT_SUPPORTED,
                    "plug-in APKs are not loaded in this build: " + path);
        }
    }
}
