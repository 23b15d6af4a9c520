/*
 * Runs one login attempt on its own thread. It waits up to the client's connect timeout for the
 * service binding, then sends server, keep-alive, credentials, WLAN MAC and client info to the
 * remote service. It then subscribes to a comma-joined topic list and asks the service to connect.
 * The result arrives later through a LoginCallback that reads the client and the caller's callback
 * back from this thread. State is shared through MqttPushClient's package-private fields, with the
 * client's lock held only around the bound flag.
 */
package com.business.api;

import android.os.RemoteException;
import android.text.TextUtils;

import com.business.model.ClientType;
import com.business.model.SubscriberType;
import com.business.model.Subscription;
import com.business.push.AppLogger;
import com.business.push.LoginInfoStore;
import com.business.push.MacAddressReader;
import com.push.aidl.IActionCallback;

class ConnectThread extends Thread {
    final MqttPushClient client;
    final String account;
    final String password;
    final String token;
    final ClientType clientType;
    final org.fusesource.mqtt.client.Callback callback;

    ConnectThread(MqttPushClient client, String account, String password, String token, ClientType clientType, org.fusesource.mqtt.client.Callback callback) {
        this.client = client;
        this.account = account;
        this.password = password;
        this.token = token;
        this.clientType = clientType;
        this.callback = callback;
    }

    @Override
    public void run() {
        // connected goes to null, meaning unknown, until LoginCallback reports a result;
        // connecting stays true so reconnect does not start a second attempt meanwhile.
        this.client.connecting = true;
        this.client.connected = null;
        synchronized (this.client.lock) {
            // Waits only when not yet bound; BindingConnection sets the flag and notifies under
            // the same lock, so a bind that finished before this point is not missed, and the wait
            // ends after connectTimeout milliseconds even if no bind happens.
            if (!this.client.serviceBound) {
                try {
                    this.client.lock.wait(this.client.connectTimeout);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        // A null service here means no binder arrived within the timeout; the caller's callback is
        // not invoked on this path.
        if (this.client.remoteService == null) {
            this.client.connecting = false;
            AppLogger.log("init failed");
        } else {
            try {
                this.client.remoteService.setServer(this.client.serverHost, this.client.serverPort);
                this.client.remoteService.setKeepAlive((short) this.client.keepAlive);
                this.client.remoteService.setCredentials(this.account, this.password);
                this.client.remoteService.setMacAddress(MacAddressReader.readWlanMac());
                // A null or empty login key falls back to the client's account, e.g. key "" with
                // account "u1" sends "u1".
                String token = TextUtils.isEmpty(this.token) ? this.client.account : this.token;
                this.client.remoteService.setClientInfo(this.clientType.getAndroidClient(), token);
                //拼接订阅主题
                StringBuilder subscriptions = new StringBuilder();
                // With android prefix A, common prefix C and one subscription of value V whose own
                // type has common prefix D, the finished list is A-m,AV,CV,DV.
                subscriptions.append(this.clientType.getAndroidClient() + "-m");
                if (this.client.subscriptions != null) {
                    for (Subscription subscription : this.client.subscriptions) {
                        SubscriberType subscriberType = subscription.getSubscriberType();
                        ClientType clientType = subscription.getClientType();
                        if (subscriberType == SubscriberType.PERSONAL) {
                            // The last PERSONAL subscription decides the type whose common prefix
                            // publish later uses as its topic.
                            this.client.personalType = clientType;
                        }
                        String subscriber = subscriberType.getValue();
                        subscriptions.append(",").append(this.clientType.getAndroidClient() + subscriber);
                        subscriptions.append(",").append(this.clientType.getCommonClient() + subscriber);
                        if (clientType != null && !clientType.equals(this.clientType)) {
                            subscriptions.append(",").append(clientType.getCommonClient() + subscriber);
                        }
                    }
                }
                String topics = subscriptions.toString();
                this.client.remoteService.subscribe((IActionCallback) null, topics);
                this.client.remoteService.connect(new LoginCallback(this));
                // Saved as soon as connect is requested, before its result is known, with the
                // resolved token and the same topic string.
                LoginInfoStore.saveLoginInfo(this.client.context, this.client.serverHost, this.client.serverPort, this.client.account, this.client.password, token, this.clientType.getAndroidClient(), topics);
            } catch (RemoteException e) {
                e.printStackTrace();
                this.client.connecting = false;
                if (this.callback != null) {
                    this.callback.onFailure(e);
                }
            }
        }
    }
}
