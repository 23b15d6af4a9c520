/*
 * Adapts IPushService binder calls to the abstract MQTT operations that a concrete service
 * supplies. Client callbacks (IActionCallback, IMessageListener) are wrapped in the service-side
 * Stub types, and a null callback is passed on as null. Each subscribe call records its topics in
 * shared state. A later successful connect takes and clears those topics and subscribes them again
 * without a callback. The MAC address is only stored and read back.
 */
package com.push.aidl.stub;

import android.os.RemoteException;

import com.push.aidl.ConnectCallback;
import com.push.aidl.IActionCallback;
import com.push.aidl.IMessageListener;
import com.push.aidl.IPushService;
import com.push.aidl.NetworkCallback;

/**
 * Base of the push service's binder. The service implements the MQTT operations (connect to a
 * host, connect, subscribe, publish, client id, network callback); this class serves the
 * IPushService interface that clients bind, in terms of those operations. Topics a client
 * subscribes before it connects are subscribed once the connection is made.
 */
public abstract class MqttServiceStub extends IPushService.Stub {

    private String macAddress;
    /**
     * Holds the topics of the latest subscribe call that no successful connect has taken yet. It
     * is read and written only while holding this object's lock, and each new call overwrites the
     * previous string.
     */
    private String pendingTopics;

    public abstract void connect(String host, int port) throws RemoteException;

    public abstract void connectWithCallback(ConnectCallback callback) throws RemoteException;

    public abstract void subscribe(ConnectCallback callback, String topics) throws RemoteException;

    public abstract void publishWithCallback(String topic, String content, ConnectCallback callback)
            throws RemoteException;

    public abstract void publish(String topic, String content) throws RemoteException;

    public abstract void setClientId(String clientId) throws RemoteException;

    public abstract void setCallback(NetworkCallback callback) throws RemoteException;

    @Override
    public void setServer(String host, int port) throws RemoteException {
        connect(host, port);
    }

    @Override
    public void setMacAddress(String macAddress) throws RemoteException {
        this.macAddress = macAddress;
    }

    /** The client id is the client type followed by the login token. */
    @Override
    public void setClientInfo(String clientType, String token) throws RemoteException {
        // The id is plain concatenation: type "android" and token "abc" give "androidabc", and a
        // null part becomes the text "null".
        setClientId(clientType + token);
    }

    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public void setMessageListener(final IMessageListener listener) throws RemoteException {
        // A null listener clears the service callback instead of being wrapped. Otherwise each of
        // the four network events is forwarded unchanged to the listener.
        setCallback(listener == null ? null : new NetworkCallback.Stub() {
            @Override
            public void onConnected() throws RemoteException {
                listener.onConnected();
            }

            @Override
            public void onDisconnected() throws RemoteException {
                listener.onDisconnected();
            }

            @Override
            public void onMessage(String topic, String body) throws RemoteException {
                listener.onMessage(topic, body);
            }

            @Override
            public void onFailure(String errorMsg) throws RemoteException {
                listener.onFailure(errorMsg);
            }
        });
    }

    /**
     * Returns null for a null callback, so the abstract operation sees no callback rather than a
     * wrapper that would call into null.
     */
    private static ConnectCallback toConnectCallback(final IActionCallback callback) {
        if (callback == null) {
            return null;
        }
        return new ConnectCallback.Stub() {
            @Override
            public void onSuccess(String info) throws RemoteException {
                callback.onSuccess(info);
            }

            @Override
            public void onFailure(String errorMsg) throws RemoteException {
                callback.onFailure(errorMsg);
            }
        };
    }

    @Override
    public void subscribe(IActionCallback callback, String topics) throws RemoteException {
        // The topics are recorded before subscribing, so a connect that finishes later subscribes
        // them again; only the latest call's topics are kept.
        synchronized (this) {
            pendingTopics = topics;
        }
        subscribe(toConnectCallback(callback), topics);
    }

    @Override
    public void connect(final IActionCallback callback) throws RemoteException {
        connectWithCallback(new ConnectCallback.Stub() {
            @Override
            public void onSuccess(String info) throws RemoteException {
                String topics;
                // Because the topics are taken and cleared under the lock, one success callback
                // takes a given string even when connects complete concurrently.
                synchronized (MqttServiceStub.this) {
                    topics = pendingTopics;
                    pendingTopics = null;
                }
                if (topics != null) {
                    // The cast selects the abstract ConnectCallback overload rather than this
                    // class's IActionCallback one, so the topics are not recorded again; null
                    // means no result is reported.
                    subscribe((ConnectCallback) null, topics);
                }
                // The client hears of success only after the pending topics have been handed to
                // subscribe.
                if (callback != null) {
                    callback.onSuccess(info);
                }
            }

            @Override
            public void onFailure(String errorMsg) throws RemoteException {
                if (callback != null) {
                    callback.onFailure(errorMsg);
                }
            }
        });
    }

    @Override
    public void publish(String topic, String content, IActionCallback callback) throws RemoteException {
        publishWithCallback(topic, content, toConnectCallback(callback));
    }
}
