/*
 * Relays a broker action's outcome to a remote callback. On success it first marks the owning
 * service as logged in, then notifies the remote with null. The remote is called without a null
 * check, so it must be non-null.
 */
package com.bradeno.tradedriver.common.service;

import android.os.RemoteException;

import com.business.api.MqttClient;
import com.service.aidl.RemoteCallback;

/*package*/ class RemoteMessageCallback implements MqttClient.ActionListener {
    final BradenoService.MqttBinder owner;
    final RemoteCallback remote;
    RemoteMessageCallback(BradenoService.MqttBinder clientStub, RemoteCallback val) {
        this.owner = clientStub;
        this.remote = val;
    }
    @Override
    public void onSuccess(final Object action) {
        owner.service.loggedIn = true;
        try {
            remote.onSuccess(null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(final Object action) {
        try {
            // The remote receives the action's string form as the failure message.
            remote.onFailure(action.toString());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
