/*
 * Bridges plugin update events to a PlugInterface.PluginInstallCallback, delivering them on the
 * thread behind PlugHostImpl.mainHandler. Logging happens whether or not a callback exists. An
 * event is passed on only when a callback was given: it is wrapped in a small runnable that keeps
 * this adapter, and that runnable is posted. When the runnable later runs, it reads callback from
 * the adapter. Download failures and update failures both end in onFailed, progress in
 * onDownloadProgress, and success in onSuccess.
 */
package com.bradeno.tradedriver.common.bridge;

import com.apkplug.trust.common.listeners.OnUpdataListener;
import com.apkplug.trust.data.PlugInfo;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.interf.PlugInterface;

import org.osgi.framework.Bundle;

class UpdateListenerAdapter implements OnUpdataListener {

	final PlugInterface.PluginInstallCallback callback;
	final PlugHost.PlugHostImpl manager;

	UpdateListenerAdapter(PlugHost.PlugHostImpl manager, PlugInterface.PluginInstallCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onDownloadFailure(String r) {
		LogUtil.log("install f", "download failure" + r);
		if (callback != null) {
			PlugHost.PlugHostImpl.mainHandler.post(new DownloadFailureRunnable(this, r));
		}
	}

	@Override
	public void onDownloadProgress(String packageName, String pluginUniqueID,
			long total, long done, PlugInfo plugInfo) {
		if (callback != null) {
			PlugHost.PlugHostImpl.mainHandler.post(new DownloadProgressRunnable(this, total, done));
		}
	}

	@Override
	public void onUpdataFailuer(int operate, PlugInfo info, String replay_old) {
		LogUtil.log("install failuer", operate+"\t"+replay_old);
		if (callback != null) {
			PlugHost.PlugHostImpl.mainHandler.post(new UpdateFailureRunnable(this, replay_old));
		}
	}

	@Override
	public void onUpdataSuccess(Bundle bundle, PlugInfo info) {
		// bundle may be null on success; it is used only for the log line.
		if(bundle != null)
		{
			LogUtil.log("install"," bundle" + bundle.getName());
		}
		if (callback != null) {
			PlugHost.PlugHostImpl.mainHandler.post(new UpdateSuccessRunnable(this));
		}
	}
}
