/*
 * Watches OSGi bundle events for PlugHostImpl and starts the bundle named 管理插件 as soon as it is
 * installed.
 */
package com.bradeno.tradedriver.common.bridge;

import org.osgi.framework.BundleEvent;
import org.osgi.framework.BundleException;
import org.osgi.framework.BundleListener;

class BundleStartListener implements BundleListener {

	final PlugHost.PlugHostImpl manager;

	BundleStartListener(PlugHost.PlugHostImpl pluginManager) {
		manager = pluginManager;
	}

	@Override
	public void bundleChanged(BundleEvent event) {
		switch (event.getType()) {
		case BundleEvent.INSTALLED:
		case BundleEvent.UNINSTALLED: {
			// Uninstall events with this name also reach this check, but only an INSTALLED event
			// calls start(). A start failure is printed and otherwise ignored.
			if (event.getBundle().getName().equals("管理插件")) {
				try {
					if (event.getType() == BundleEvent.INSTALLED) {
						event.getBundle().start();
					}
				} catch (BundleException e) {
					e.printStackTrace();
				}
			}
			break;
		}
		}
	}
}
