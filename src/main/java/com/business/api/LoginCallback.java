/*
 * Receives the remote login result for one ConnectThread and records it in the client's connecting
 * and connected flags; only a failure is passed on to the caller's callback, wrapped in a
 * Throwable carrying the service's message.
 */
package com.business.api;

import com.business.push.AppLogger;
import com.push.aidl.IActionCallback;

class LoginCallback extends IActionCallback.Stub {
    final ConnectThread connectThread;

    LoginCallback(ConnectThread connectThread) {
        this.connectThread = connectThread;
    }

    @Override
    public void onSuccess(String callbackInfo) {
        AppLogger.log("login success!");
        this.connectThread.client.connecting = false;
        this.connectThread.client.connected = true;
    }

    @Override
    public void onFailure(String errorMsg) {
        AppLogger.log(errorMsg);
        this.connectThread.client.connecting = false;
        this.connectThread.client.connected = false;
        if (this.connectThread.callback != null) {
            this.connectThread.callback.onFailure(new Throwable(errorMsg));
        }
    }
}
