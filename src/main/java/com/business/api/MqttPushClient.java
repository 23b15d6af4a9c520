/*
 * Keeps the push client state that the other classes in this package read and write directly. init
 * binds the push service through a BindingConnection, and login starts a ConnectThread that
 * configures and connects the remote interface. publish and unsubscribe call that interface
 * directly, and logout hands the disconnect to a LogoutThread.
 */
package com.business.api;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.text.TextUtils;

import com.business.model.ByteCodec;
import com.business.model.ClientType;
import com.business.model.MessageProcessor;
import com.business.model.SubscriberType;
import com.business.model.Subscription;
import com.business.push.AppLogger;
import com.business.push.LoginInfoStore;
import com.push.aidl.IPushService;
import com.bradeno.tradedriver.common.service.BradenoService;

import java.util.Arrays;

/**
 * Process-wide singleton. init binds BradenoService, and login connects on a worker thread.
 * Remote callbacks then update the connected and connecting flags.
 */
public class MqttPushClient implements ConnectionApi {

    Context context;
    Subscription[] subscriptions;
    String account;
    String password;
    IPushService remoteService;
    PushMessageListener messageListener;
    String serverHost = com.bradeno.baselib.config.ServerSetting.mqttHost("push.example");
    int serverPort = com.bradeno.baselib.config.ServerSetting.mqttPort(8993);
    /**
     * Three states: null before any result or after logout or markDisconnected, true after a login
     * success, false after a login failure.
     */
    Boolean connected = null;
    boolean connecting;
    boolean serviceBound = false;
    /**
     * A zero-length array used only as the monitor for serviceBound, shared with BindingConnection
     * and ConnectThread.
     */
    byte[] lock = new byte[0];
    private String loginKey;
    private org.fusesource.mqtt.client.Callback loginCallback;
    private ClientType clientType = ClientType.LJ;
    private ServiceConnection connection;
    private MessageProcessor messageStore;
    //用于发布消息，注意：此类型与订阅时传入的类型一致
    ClientType personalType = ClientType.LJ;
    //连接超时
    int connectTimeout = 10000;
    //心跳间隔
    int keepAlive = 60;

    /**
     * The instance is created when this nested class is first used, on the first getInstance call,
     * and class initialisation makes that happen once.
     */
    static class ClientHolder {
        static MqttPushClient instance = new MqttPushClient();
    }

    private MqttPushClient() {
    }

    public static MqttPushClient getInstance() {
        return ClientHolder.instance;
    }


    @Override
    public void login(String username, String password, ClientType clientType) {
        this.login(username, password, clientType, null);
    }

    @Override
    public void login(String account, String password, ClientType clientType, org.fusesource.mqtt.client.Callback callback) {
        // The account doubles as the login key here.
        login(account, password, account, clientType, callback);
    }

    @Override
    public void login(String account, String password, String loginKey, ClientType clientType) {
        this.login(account, password, loginKey, clientType, null);
    }

    @Override
    public synchronized void login(String account, String password, String loginKey, ClientType clientType, org.fusesource.mqtt.client.Callback callback) {
        this.clientType = clientType;
        this.loginKey = loginKey;
        this.account = account;
        this.password = password;
        this.loginCallback = callback;
        // When already connected, the callback succeeds at once and no attempt starts; both null
        // and false lead to a new ConnectThread.
        if (this.connected != null && this.connected) {
            if (loginCallback != null) {
                this.loginCallback.onSuccess(null);
            }
        } else {
            AppLogger.log("connect: pid-" + android.os.Process.myPid() + "\n" + account + " : ***");
            new ConnectThread(this, account, password, loginKey, clientType, callback).start();
        }
    }

    @Override
    public void destroy() {
        this.logout(null);
        this.releaseBinding();
        SoundManager.getInstance().release();
    }

    private void releaseBinding() {
        if (this.connection != null && this.context != null) {
            try {
                // unbindService throws IllegalArgumentException for a connection that is not
                // registered; catching it lets the local cleanup below still run.
                this.context.unbindService(this.connection);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            this.connection = null;
            // Clearing the flag makes the next ConnectThread wait for a fresh bind instead of
            // going straight on.
            synchronized (this.lock) {
                this.serviceBound = false;
            }
        }
    }

    @Override
    public void logout(org.fusesource.mqtt.client.Callback<Void> callback) {
        // Flags are reset before the disconnect is requested, so reconnect can start a new attempt
        // straight away.
        this.connected = null;
        this.connecting = false;
        LoginInfoStore.clearLoginInfo(this.context);
        // When a remote service exists the callback is not used; it is completed with success only
        // when there is none.
        if (this.remoteService != null) {
            new LogoutThread(this).start();
        } else if (callback != null) {
            callback.onSuccess((Void) null);
        }
    }

    @Override
    public void setSubscriptions(Subscription... subscriptions) {
        // Null or empty input leaves the previous subscriptions in place.
        if (subscriptions != null && subscriptions.length != 0) {
            this.subscriptions = subscriptions;
        }
    }

    @Deprecated
    @Override
    public void subscribe(Subscription... subscriptions) {
    }

    @Override
    public void unsubscribe(SubscriberType subscriber) {
        // Acts only while connected is true; for subscriber value V it removes the android and
        // common topics AV and CV, built as at connect.
        if (this.connected != null && this.connected && subscriber != null) {
            String subName = subscriber.getValue();
            try {
                this.remoteService.unsubscribe(this.clientType.getAndroidClient() + subName);
                this.remoteService.unsubscribe(this.clientType.getCommonClient() + subName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setMessageProcessor(MessageProcessor storage) {
        this.messageStore = storage;
        // Before init there is no listener; the stored processor is then handed to the listener
        // that init creates.
        if (this.messageListener != null) {
            this.messageListener.setMessageStore(this.messageStore);
        }
    }

    @Override
    public void init(Context context) {
        // Reuses any processor set earlier through setMessageProcessor.
        this.init(context, messageStore);
    }

    @Override
    public void init(Context context, MessageProcessor storage) {
        // A repeated init first drops the previous binding, so only one connection stays
        // registered.
        this.releaseBinding();
        this.context = context;
        this.messageStore = storage;
        this.messageListener = new PushMessageListener(context, this.messageStore);
        SoundManager.getInstance().loadSounds(context);
        AppLogger.log("a: " + context.getApplicationInfo().processName + "-- " + android.os.Process.myPid());
        this.connection = new BindingConnection(this);
        try {
            Intent service = new Intent(context, BradenoService.class);
            // The service is started as well as bound, so it does not rely on this binding alone
            // to stay alive.
            context.startService(service);
            context.bindService(service, this.connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setServer(String host, int port) {
        this.serverHost = host;
        this.serverPort = port;
    }

    @Override
    public void setKeepAlive(int minutes) {
        // The stored value is twice the argument, e.g. 30 gives 60, which ConnectThread sends to
        // the service cast to short.
        this.keepAlive = 2 * minutes;
    }

    @Override
    public void publish(String topic, String content, boolean isPersonal, org.fusesource.mqtt.client.Callback callback) {
        assert callback != null : "callback is null!";
        // The encoded bytes travel as Arrays.toString text, e.g. {8, -1} becomes "[8, -1]", the
        // form PushMessageListener.onMessage parses back.
        byte[] publish = ByteCodec.encode(topic, content, isPersonal);
        try {
            // The topic is the common prefix of personalType, which connect sets from a PERSONAL
            // subscription and which defaults to LJ.
            this.remoteService.publish(this.personalType.getCommonClient(), Arrays.toString(publish), new PublishCallback2(this, callback));
        } catch (RemoteException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure(e);
            }
        }
    }


    @Override
    public void publish(String topic, String content, org.fusesource.mqtt.client.Callback callback) {
        this.publish(topic, content, false, callback);
    }

    @Override
    public void setLogEnabled(boolean log) {
        AppLogger.enabled = log;
    }

    public void stub(String ping, String pong) {
    }

    @Override
    public synchronized void reconnect() {
        // Skipped while an attempt is running or before any login stored an account; otherwise
        // repeats the last login with its stored key and callback.
        if (!this.connecting && !TextUtils.isEmpty(this.account)) {
            this.login(this.account, this.password, this.loginKey, this.clientType, this.loginCallback);
        }
    }


    @Override
    public void setTimeout(int timeout) {
    }

    @Override
    public void disconnect() {
        this.logout(null);
    }

    @Override
    public void setSubscriberType(SubscriberType subscriberType) {
        this.setSubscriptions(new Subscription(subscriberType));
    }

    @Override
    public void setMessageStore(MessageProcessor messageStore) {
        this.setMessageProcessor(messageStore);
    }

    @Override
    public void reconnect(org.fusesource.mqtt.client.Callback<Void> listener) {
        // The listener replaces the stored login callback even when no attempt starts.
        this.loginCallback = listener;
        this.reconnect();
    }

    @Override
    public void markDisconnected() {
        // Only clears the connected state; the binding and remote interface are left as they are.
        this.connected = null;
    }

    @Override
    public void unsubscribe(Subscription... subscriptions) {
        // Each entry goes through unsubscribe(SubscriberType), so nothing is removed unless
        // connected.
        for (Subscription subscription : subscriptions) {
            this.unsubscribe(subscription.getSubscriberType());
        }
    }

    // The push service's connection does not retry by itself; a new attempt is a reconnect().
    @Override
    public void setAutoReconnect(boolean autoReconnect) {
    }

    @Override
    public void setRetryLimit(int maxretrys) {
    }

    @Override
    public void setRetryDelay(int retryDelay) {
    }

}
