package com.business.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.business.push.AppLogger;
import com.push.aidl.IPushService;

class BindingConnection implements ServiceConnection {
    final MqttPushClient client;

    BindingConnection(MqttPushClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        AppLogger.log("onServiceConnected");
        // The listener is registered before serviceBound is set and the waiting ConnectThread is
        // woken. Messages therefore have a target before connect starts.
        this.client.remoteService = IPushService.Stub.asInterface(service);
        try {
            this.client.remoteService.setMessageListener(this.client.messageListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        synchronized (this.client.lock) {
            this.client.serviceBound = true;
            this.client.lock.notify();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // serviceBound is cleared until the service is connected again, so a connect waits for
        // the new binder; remoteService is kept, and a call on it fails with a RemoteException.
        AppLogger.log("onServiceDisconnected");
        synchronized (this.client.lock) {
            this.client.serviceBound = false;
        }
    }
}
