/*
 * Asks PartyFacade to refresh the token for the bridge's activity, passing a LoginCallback built
 * around this task.
 */
package com.bradeno.tradedriver.base.webapp;

import com.bradeno.tradedriver.common.bridge.PartyFacade;

class LoginTask implements Runnable {
	final WebAppBridge bridge;

	LoginTask(WebAppBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		PartyFacade.refreshTokenWith(this.bridge.activity,
				new LoginCallback(this));
	}
}
