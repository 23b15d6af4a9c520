/*
 * Calls PartyFacade.openUserCertificate with the bridge's activity as context; the task adds no
 * other logic.
 */
package com.bradeno.tradedriver.base.webapp;

import com.bradeno.tradedriver.common.bridge.PartyFacade;

class UserCertificateTask implements Runnable {
	final WebAppBridge bridge;

	UserCertificateTask(WebAppBridge bridge) {
		this.bridge = bridge;
	}

	public void run() {
		PartyFacade.openUserCertificate(this.bridge.activity);
	}
}
