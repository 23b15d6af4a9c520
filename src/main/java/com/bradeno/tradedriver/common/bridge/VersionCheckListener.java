/*
 * Receives plugin version check results for PlugHostImpl; a failure only writes its message to the
 * debug log under the tag onFailure.
 */
package com.bradeno.tradedriver.common.bridge;

import android.util.Log;

import com.apkplug.trust.data.PlugInfo;
import com.apkplug.trust.net.listeners.OnCheckVersionListener;

import java.util.List;

class VersionCheckListener implements OnCheckVersionListener {

	final PlugHost.PlugHostImpl manager;

	VersionCheckListener(PlugHost.PlugHostImpl manager) {
		this.manager = manager;
	}

	@Override
	public void onFailure(String message) {
		Log.d("onFailure", message);
	}

	@Override
	public void onSuccess(List<PlugInfo> data) {
			data.addAll(data);
	}
}
