/*
 * Handles the verify button in AuthErrorHandler's dialog. It opens the legacy certificate-info
 * screen when the entity level is "V1" and the main certification screen otherwise, with
 * NBSEventTraceEngine enter and exit calls around the work.
 */
package com.bradeno.square.helper;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.reponse.AuthEntity;
import com.bradeno.pratylibrary.TFPartyClient;

@NBSInstrumented
final class AuthLoginClickListener implements View.OnClickListener {
	final AuthEntity authEntity;
	final Activity activity;

	AuthLoginClickListener(AuthEntity authEntity, Activity activity) {
		this.authEntity = authEntity;
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTraceEngine.onClickEventEnter(view, this);
		
		// Any other level, including null, takes the static path.
		if ("V1".equals(this.authEntity.getLevel())) {
			TFPartyClient.getInstance().startCertInfoAddLegacy(this.activity);
		} else {
			TFPartyClient.getInstance();
			TFPartyClient.startCertInfoMainStatic(this.activity);
		}

		NBSEventTraceEngine.onClickEventExit();
	}
}
