/*
 * Logs every OSGi service event under PlugHostImpl.logTag as the numeric type followed directly by
 * the owning bundle's name. For example, type 1 from a bundle named Wallet logs
 * "serviceEvent.getType()=1Wallet".
 */
package com.bradeno.tradedriver.common.bridge;

import org.osgi.framework.ServiceEvent;
import org.osgi.framework.ServiceListener;

import com.bradeno.baselib.utils.LogUtil;

class ServiceLogListener implements ServiceListener {

	final PlugHost.PlugHostImpl manager;

	ServiceLogListener(PlugHost.PlugHostImpl pluginManager) {
		manager = pluginManager;
	}

	@Override
	public void serviceChanged(ServiceEvent serviceEvent) {
		LogUtil.log(PlugHost.PlugHostImpl.logTag, "serviceEvent.getType()=" + serviceEvent.getType()
				+ serviceEvent.getServiceReference().getBundle().getName());
	}
}
