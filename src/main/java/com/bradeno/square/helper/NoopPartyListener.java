/*
 * Ignores the login result; AuthErrorHandler passes it to reloginWithListener.
 */
package com.bradeno.square.helper;

import com.bradeno.pratylibrary.TFPartyClient;

final class NoopPartyListener implements TFPartyClient.LoginListener {
	@Override
	public void onLoginResult(String code, boolean success) {
	}
}
