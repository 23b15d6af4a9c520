// Stand-in for the apkplug install result callback.
package org.apkplug.Bundle;

import org.osgi.framework.Bundle;

public interface InstallCallback {

    int STATUS_FILE_NOT_FOUND = -1;
    int STATUS_NOT_SUPPORTED = -2;

    void onInstallSuccess(Bundle bundle);

    void onInstallFailure(int status, String message);
}
