package com.bradeno.tradedriver.base.webapp;

import com.bradeno.tradedriver.common.bridge.PartyFacade;

class UserCertificateTask implements Runnable {
	final WebAppBridge bridge;

	UserCertificateTask(WebAppBridge paramWebAppBridge) {
		this.bridge = paramWebAppBridge;
	}

	public void run() {
		PartyFacade.openUserCertificate(this.bridge.activity);
	}
}
