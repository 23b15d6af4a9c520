// Stand-in for the apkplug trust update callback.
package com.apkplug.trust.common.listeners;

import com.apkplug.trust.data.PlugInfo;

import org.osgi.framework.Bundle;

public interface OnUpdataListener {

    void onDownloadProgress(String packageName, String pluginUniqueID, long total, long done, PlugInfo plugInfo);

    void onDownloadFailure(String reason);

    void onUpdataSuccess(Bundle bundle, PlugInfo info);

    void onUpdataFailuer(int operate, PlugInfo info, String reason);
}
