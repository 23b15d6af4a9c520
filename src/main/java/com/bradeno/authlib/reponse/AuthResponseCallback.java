/*
 * Single-method callback that hands a caller an int code with an AuthReponse.
 */
package com.bradeno.authlib.reponse;

public interface AuthResponseCallback {

	void onAuthResponse(int code, AuthReponse response);
}
