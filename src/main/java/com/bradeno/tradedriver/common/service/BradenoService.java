/*
 * Runs an MQTT client inside an Android service and exposes it to bound clients through the
 * MqttBinder stub. Clients set host, keep-alive, credentials and client id first, then call
 * connectWithCallback. That call creates the connection and its dispatch queue, and every later
 * publish, subscribe, unsubscribe and disconnect is queued there as a task. The service also
 * watches connectivity changes. Up to API 20 it schedules a repeating alarm that restarts it, and
 * it starts a native component. When no client is bound, it installs a default callback from
 * PushManager and starts PushManager itself.
 */
package com.bradeno.tradedriver.common.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import com.push.aidl.ConnectCallback;
import com.push.aidl.NetworkCallback;
import com.push.aidl.stub.MqttServiceStub;
import com.business.api.NetworkReceiver;
import com.business.api.PushManager;
import com.business.wakeup.AlarmScheduler;
import com.business.push.AppLogger;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.UUID;

import org.fusesource.hawtdispatch.DispatchQueue;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

public class BradenoService extends Service {

    /**
     * Created in onCreate and returned to every binding client, so all clients share one
     * connection state.
     */
    private MqttBinder mqttBinder;
    /**
     * Set by clients through setCallback, and replaced by createNetworkCallback whenever the
     * service runs unbound.
     */
    NetworkCallback mqttCallback;
    // Login state set by LoginCallback, ConnectedCallback and RemoteMessageCallback.
    boolean loggedIn;
    boolean kickedOut;

    /**
     * True from onBind or onRebind until onUnbind; onStartCommand starts PushManager itself only
     * while this is false.
     */
    private boolean bound;
    /**
     * Seconds the wake lock is held on each alarm wake-up; starts at 60 and is overwritten by
     * setKeepAlive.
     */
    private int cpuCallInterval = 60;
    private AlarmScheduler alarmScheduler = new AlarmScheduler();

    private BroadcastReceiver networkReceiver;

    static {
        // Loaded once when the class initializes; initCoreNativeService needs it, and if loading
        // fails the class cannot be used at all.
        System.loadLibrary("bradenoCoreService");
    }

    final void log(String log) {
        AppLogger.log("Service: " + log);
    }

    @Override
    public IBinder onBind(Intent intent) {
        log("onBind");
        bound = true;
        return mqttBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        log("onUnbind");
        bound = false;
        // Installs a default callback so connection events still have a receiver after the last
        // client leaves.
        createNetworkCallback();
        // Returning true makes the system call onRebind, not onBind, when a client binds again.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        log("onRebind");
        bound = true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        log("onCreate");
        bound = false;
        mqttBinder = new MqttBinder();
        registerNetworkReceiver();

        // KITKAT_WATCH is API 20, so only devices up to that level get the repeating alarm and the
        // native service.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            scheduleCpuAlarm();
            initCoreNativeService(Process.myPid());
        }

        AppLogger.log("s: " + getApplicationInfo().processName + "-- " + Process.myPid());
    }

    @Override
    public void onDestroy() {
        try {
            if (mqttBinder != null) {
                // Disconnect is queued before the receiver and alarm are torn down; if no
                // connection was ever made it returns at once.
                mqttBinder.disconnect();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Cancelled on every version, even where scheduleCpuAlarm never ran.
        alarmScheduler.cancelRepeating(this);
        unregisterNetworkReceiver();
        super.onDestroy();
        log("onDestroy");

    }

    private static final String ACTION_CALL_CPU = "com.basic.api.MqttService.action_call_cpu";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        log("onStartCommand");
        // A null intent is what the system delivers when it restarts a sticky service, so that
        // case takes the unbound branch. An alarm start only holds the wake lock and never
        // restarts PushManager.
        if (intent != null && ACTION_CALL_CPU.equals(intent.getAction())) {
            this.alarmScheduler.holdWakeLock(this, cpuCallInterval);
        } else if (!bound) {
            createNetworkCallback();
            PushManager.getInstance().start();
        }
        return START_STICKY;
    }

    /**
     * The setters only record options; nothing reaches the network until connectWithCallback
     * builds the connection. Until that call, dispatchQueue is null and publish, subscribe and
     * unsubscribe return without doing anything.
     */
    public class MqttBinder extends MqttServiceStub {

        final BradenoService service = BradenoService.this;

        private DispatchQueue dispatchQueue;
        org.fusesource.mqtt.client.CallbackConnection connection;

        private String clientId;
        /**
         * Records each subscribed topic with its QoS; subscribe adds entries and unsubscribe
         * removes them before queueing the request.
         */
        private HashMap<String, QoS> subscriptions;
        private String mqttVersion = "3.1.1";
        private Listener listener;

        private MQTT connectOptions;

        public MqttBinder() {
            this.subscriptions = new HashMap<String, QoS>();
            // A random UUID with its four dashes removed gives 32 hex characters; it is used
            // unless setClientId supplies a non-empty id first.
            this.clientId = UUID.randomUUID().toString()
                    .replaceAll("-", "");
            this.connectOptions = new MQTT();
            // Both maximums are 0, so the library makes no retry attempts of its own.
            this.connectOptions.setReconnectAttemptsMax(0L);
            this.connectOptions.setConnectAttemptsMax(0L);
            this.connectOptions.setVersion(this.mqttVersion);
            // Built once per binder and attached to each new connection in connectWithCallback.
            listener = new MqttListener(this, BradenoService.this);
        }

        @Override
        public void connect(String host, int port) throws RemoteException {
            try {
                // Only stores the address. A malformed host is logged and the earlier host stays
                // in place.
                connectOptions.setHost(host, port);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void setKeepAlive(int second) throws RemoteException {
            cpuCallInterval = second;
            // The cast to short keeps only the low 16 bits, so values above 32767 wrap around.
            connectOptions.setKeepAlive((short) second);
        }

        @Override
        public void setCredentials(String username, String password)
                throws RemoteException {
            connectOptions.setUserName(username);
            connectOptions
                    .setPassword(TextUtils.isEmpty(password) ? "0" : password);
        }

        @Override
        public void connectWithCallback(final ConnectCallback callback)
                throws RemoteException {

            // The id is applied here, so setClientId must come before this call to take effect.
            connectOptions.setClientId(this.clientId);
            // Each call builds a new connection and replaces the field and, below, the dispatch
            // queue.
            connection = connectOptions.callbackConnection();

            if (listener != null) {
                connection.listener(listener);
            }

            this.dispatchQueue = connection.getDispatchQueue();
            this.dispatchQueue
                    .execute(new ConnectTask(this, callback));
        }

        @Override
        public void publishWithCallback(String topic, String content,
                                        ConnectCallback callback) throws RemoteException {
            if ((this.dispatchQueue == null) || (TextUtils.isEmpty(topic))) {
                return;
            }
            if (content != null) {
                // Content is the text form of a byte array, such as "[1, -2, 3]". Stripping the
                // brackets and splitting on ", " gives the bytes 1, -2, 3, and "[]" gives an empty
                // payload. A value outside -128..127 or a malformed entry throws
                // NumberFormatException. A null content publishes nothing.
                String[] stringarr = "[]".equals(content) ? new String[0] : content.substring(1,
                        content.length() - 1).split(", ");
                byte[] data = new byte[stringarr.length];
                for (int i = 0; i < stringarr.length; i++) {
                    data[i] = Byte.valueOf(stringarr[i]);
                }
                this.dispatchQueue.execute(new PublishTask(this, topic, data,
                        callback));
            }
        }

        @Override
        public void publish(String topic, String content)
                throws RemoteException {
            publishWithCallback(topic, content, null);
        }

        @Override
        public void setClientId(String clientId) throws RemoteException {
            if (!TextUtils.isEmpty(clientId)) {
                this.clientId = clientId;
            }
        }

        @Override
        public void unsubscribe(String topic) throws RemoteException {
            if ((this.dispatchQueue == null) || (TextUtils.isEmpty(topic))) {
                return;
            }
            this.subscriptions.remove(topic);
            org.fusesource.hawtbuf.UTF8Buffer[] topics = { org.fusesource.hawtbuf.UTF8Buffer
                    .utf8(topic) };
            this.dispatchQueue.execute(new UnsubscribeTask(this,
                    topics));
        }

        @Override
        public void subscribe(final ConnectCallback callback,
                              String topicsStr) throws RemoteException {
            if ((this.dispatchQueue == null)
                    || (TextUtils.isEmpty(topicsStr))) {
                return;
            }
            // Topics are split on commas without trimming, so "a, b" gives "a" and " b". Every
            // topic is subscribed at QoS AT_LEAST_ONCE.
            String[] topics = topicsStr.split(",");
            Topic[] topicsArr = new Topic[topics.length];
            for (int i = 0; i < topicsArr.length; i++) {
                AppLogger.log(topics[i]);
                this.subscriptions.put(topics[i], QoS.AT_LEAST_ONCE);
                topicsArr[i] = new Topic(topics[i], QoS.AT_LEAST_ONCE);
            }
            this.dispatchQueue.execute(new SubscribeTask(this, topicsArr,
                    callback));
        }

        @Override
        public void disconnect() throws RemoteException {
            disconnectWithCallback(null);
        }

        public void disconnectWithCallback(
                final org.fusesource.mqtt.client.Callback<Void> callback) {

            // With no connection there is nothing to close, so a non-null callback is told of
            // success at once.
            if (this.dispatchQueue == null) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
                return;
            }
            this.dispatchQueue.execute(new DisconnectTask(this, callback));
        }

        @Override
        public void setCallback(NetworkCallback callback) throws RemoteException {
            mqttCallback = callback;
        }

    }

    private void scheduleCpuAlarm() {
        Intent intent = new Intent(this, BradenoService.class);
        intent.setAction(ACTION_CALL_CPU);
        // Each alarm delivers ACTION_CALL_CPU to onStartCommand, which holds the wake lock for
        // cpuCallInterval seconds.
        PendingIntent pi = PendingIntent.getService(this, 0, intent, 0);
        alarmScheduler.startRepeating(this, pi);
    }

    public static native void initCoreNativeService(int pid);

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkReceiver();
        // Registered in onCreate and unregistered in onDestroy.
        registerReceiver(networkReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    public void createNetworkCallback() {
        // Creates the ServiceCallback inner class of the PushManager singleton, tied to the
        // application context and the binder. It replaces any callback a client set.
        mqttCallback = PushManager.getInstance().new ServiceCallback(getApplicationContext(), mqttBinder);
    }
}
