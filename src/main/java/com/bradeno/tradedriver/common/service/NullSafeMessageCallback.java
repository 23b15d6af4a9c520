/*
 * Relays a broker action's outcome to a remote callback, and does nothing when that callback is
 * null. A RemoteException from the remote side is printed and swallowed, so a vanished caller
 * never propagates back into the client.
 */
package com.bradeno.tradedriver.common.service;

import android.os.RemoteException;

import com.business.api.MqttClient;
import com.business.push.AppLogger;
import com.service.aidl.RemoteCallback;

/*package*/class NullSafeMessageCallback implements MqttClient.ActionListener {
    final BradenoService.MqttBinder owner;
    final RemoteCallback remote;

    NullSafeMessageCallback(BradenoService.MqttBinder clientStub, RemoteCallback val) {
        this.owner = clientStub;
        this.remote = val;
    }

    @Override
    public void onSuccess(final Object action) {
        if (remote != null) {
            try {
                remote.onSuccess(null);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(final Object action) {
        AppLogger.log("sendMessage 6");
        if (remote != null) {
            try {
                // The failure reason sent is the action's toString text, so action must be
                // non-null whenever remote is set.
                remote.onFailure(action.toString());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
