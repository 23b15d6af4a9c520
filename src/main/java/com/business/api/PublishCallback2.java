/*
 * Forwards the remote publish result to the caller's callback: success passes the service's info
 * string, and failure logs the message and passes it wrapped in a Throwable. Neither path checks
 * the callback for null, so it must be set.
 */
package com.business.api;

import android.os.RemoteException;

import com.business.push.AppLogger;
import com.push.aidl.IActionCallback;

class PublishCallback2 extends IActionCallback.Stub {
    final MqttPushClient client;
    final org.fusesource.mqtt.client.Callback callback;

    PublishCallback2(MqttPushClient client, org.fusesource.mqtt.client.Callback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String publishCallbackInfo) throws RemoteException {
        this.callback.onSuccess(publishCallbackInfo);
    }

    @Override
    public void onFailure(String errorMsg) throws RemoteException {
        AppLogger.log(errorMsg);
        this.callback.onFailure(new Throwable(errorMsg));
    }
}
