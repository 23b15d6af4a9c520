/*
 * Bridges plugin install events to a PlugInterface.PluginInstallCallback. An install failure is
 * logged and its message forwarded to onFailed, success calls onSuccess, and download events are
 * ignored. Unlike UpdateListenerAdapter, these calls go straight to the callback on the listener's
 * own thread rather than through the main handler.
 */
package com.bradeno.tradedriver.common.bridge;

import com.apkplug.trust.common.listeners.OnInstallListener;
import com.apkplug.trust.data.PlugInfo;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.interf.PlugInterface;

import org.osgi.framework.Bundle;

class InstallListenerAdapter implements OnInstallListener {

	final PlugInterface.PluginInstallCallback callback;
	final PlugHost.PlugHostImpl manager;

	InstallListenerAdapter(PlugHost.PlugHostImpl manager, PlugInterface.PluginInstallCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onDownloadFailure(String r) {
	}

	@Override
	public void onDownloadProgress(String packageName, String pluginUniqueID,
			long total, long done, PlugInfo plugInfo) {
	}

	@Override
	public void onInstallFailuer(int status, PlugInfo info, String replay_old) {
		LogUtil.log("install failuer", replay_old);
		if (callback != null) {
			callback.onFailed(replay_old);
		}
	}

	@Override
	public void onInstallSuccess(Bundle bundle, PlugInfo info) {
		if (callback != null) {
			callback.onSuccess();
		}
	}
}
