// Stand-in for the apkplug trust catalogue query callback.
package com.apkplug.trust.net.listeners;

import com.apkplug.trust.data.PlugInfo;

import java.util.List;

public interface OnGetPlugInfoListener {

    void onSuccess(List<PlugInfo> data);

    void onFailure(String error);
}
