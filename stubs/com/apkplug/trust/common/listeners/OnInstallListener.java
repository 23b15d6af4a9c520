// Stand-in for the apkplug trust install callback.
package com.apkplug.trust.common.listeners;

import com.apkplug.trust.data.PlugInfo;

import org.osgi.framework.Bundle;

public interface OnInstallListener {

    void onDownloadProgress(String packageName, String pluginUniqueID, long total, long done, PlugInfo plugInfo);

    void onDownloadFailure(String reason);

    void onInstallSuccess(Bundle bundle, PlugInfo info);

    void onInstallFailuer(int status, PlugInfo info, String reason);
}
