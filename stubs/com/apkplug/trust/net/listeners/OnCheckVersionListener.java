// Stand-in for the apkplug trust version check callback (success lists the plug-ins with a newer version).
package com.apkplug.trust.net.listeners;

import com.apkplug.trust.data.PlugInfo;

import java.util.List;

public interface OnCheckVersionListener {

    void onSuccess(List<PlugInfo> data);

    void onFailure(String error);
}
