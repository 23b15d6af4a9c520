/*
 * Wraps a fusesource callback MQTT connection with login, retry, subscribe and publish. The login
 * methods reset retryCount, rebuild the options and call connect, which starts a ConnectRunnable
 * on the new connection's dispatch queue. ConnectCallback then calls subscribe or reconnect.
 * SubscribeCallback marks the client connected and publishes the stored message. The connecting
 * and connected flags are shared with those callbacks and gate login and reconnect, and publish,
 * subscribe and unsubscribe need the queue that connect stores.
 */
package com.business.api;

import android.text.TextUtils;

import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.UUID;

import org.fusesource.hawtbuf.UTF8Buffer;
import org.fusesource.hawtdispatch.DispatchQueue;
import org.fusesource.mqtt.client.Callback;
import org.fusesource.mqtt.client.CallbackConnection;
import org.fusesource.mqtt.client.Listener;
import org.fusesource.mqtt.client.MQTT;
import org.fusesource.mqtt.client.QoS;
import org.fusesource.mqtt.client.Topic;

import com.business.model.ByteCodec;
import com.business.push.AppLogger;

/**
 * 基于mqtt开发的消息订阅和发送客户，基于fusesource
 * <p>
 * 消息发送，订阅分别的回调都写在单独的类中，回调结构相同
 */
public class MqttClient {

    /**
     * Replaced on each connect; the runnables read it through this package-private field.
     */
    CallbackConnection connection;
    private DispatchQueue queue;
    private MQTT options;
    /**
     * Set from connect until a connect failure or a subscribe outcome; while it is true, login and
     * reconnect do nothing.
     */
    boolean connecting;
    /**
     * Set only after subscribe succeeds, so a client that has connected but not yet subscribed
     * still counts as not connected.
     */
    boolean connected;
    /**
     * payload and topic hold the message from setMessage, published again after each successful
     * subscribe.
     */
    String payload;
    String topic;
    /**
     * reconnect starts threads for counts 1 through maxRetries. Login and both subscribe outcomes
     * reset retryCount to 0.
     */
    int maxRetries = 10;
    int retryCount;
    /**
     * Milliseconds each ReconnectThread sleeps before connecting (10000 is 10 s).
     */
    int retryDelay = 10000;
    private Listener callback;
    Topic[] subscriptions;
    /**
     * Passed to MQTT.setKeepAlive, which counts seconds.
     */
    private short keepAlive = 30;
    private String mqttVersion = "3.1.1";
    private String host;
    private int port;
    private String clientId;
    private String userName;
    private String password;

    public MqttClient(Listener callback) {
        this.callback = callback;
        // A random UUID with its dashes removed gives a 32-character hex id, kept unless
        // setClientId gets a non-empty value.
        this.clientId = UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * Builds fresh options from the current fields, so setServer, setCredentials and setClientId
     * only take effect on the next call; it also clears connected.
     */
    final void configureOptions() {
        connected = false;
        options = new MQTT();
        // The library's own connect and reconnect attempts are capped at zero; retries come from
        // reconnect and ReconnectThread.
        options.setReconnectAttemptsMax(0L);
        options.setConnectAttemptsMax(0L);
        options.setVersion(mqttVersion);
        options.setClientId(clientId);
        options.setKeepAlive(this.keepAlive);
        options.setUserName(userName);
        options.setPassword(password);
        try {
            options.setHost(host, port);
        } catch (URISyntaxException e) {
            // A bad host URI is only printed, and configuration carries on without it.
            e.printStackTrace();
        }
    }

    public void setServer(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public void markDisconnected() {
        connected = false;
    }

    public void setRetryLimit(int t) {
    }

    public void setCredentials(String t, String s) {
        this.userName = t;
        // A null or empty password is replaced by "0".
        this.password = TextUtils.isEmpty(s) ? "0" : s;
    }

    public void setClientId(String clientId) {
        if (!TextUtils.isEmpty(clientId)) {
            this.clientId = clientId;
        }
    }

    /**
     * Needs configureOptions to have run first, because options supplies the new connection.
     */
    void connect(final MqttClient.ActionListener listener) {
        if (this.connection != null) {
            // The old connection gets the no-op listener before it is disconnected, so its events
            // never reach the app's Listener.
            this.connection.listener(new MqttConnectionListener(this));
            this.connection.disconnect(null);
        }
        AppLogger.log(this.retryCount + " ：reConnect");
        this.connecting = true;
        this.connection = options.callbackConnection();
        if (this.callback != null) {
            this.connection.listener(this.callback);
        }
        // This queue is the one publish, subscribe, unsubscribe and disconnect use afterwards.
        this.queue = this.connection.getDispatchQueue();
        this.queue.execute(new ConnectRunnable(this, listener));
    }

    public void reconnect(final MqttClient.ActionListener listener) {
        // Ignored while a connect is in flight. Otherwise the count rises even when no thread
        // starts: with maxRetries 10, count 10 becomes 11 and nothing runs.
        if (!this.connecting) {
            ++this.retryCount;
            if (this.retryCount <= this.maxRetries) {
                (new ReconnectThread(this, listener)).start();
            }
        }
    }

    public void login(final ActionListener listener) {
        // Skipped when already connected or connecting, or when setCredentials gave no user name.
        if (!this.connected && !this.connecting && !TextUtils.isEmpty(this.userName)) {
            retryCount = 0;
            configureOptions();
            connect(listener);
        }
    }

    /**
     * @param host      服务器地址
     * @param port      服务器端口
     * @param userName  登录账号
     * @param password  登录密码
     * @param message   订阅成功后发送的消息
     * @param topic     发送消息的主题
     * @param subscribe 订阅的主题 格式 a,b
     * @param listener  mqtt链接回调
     */
    public void login(String host, int port, String userName,
                      final String password, final String message, final String topic,
                      final String subscribe, final ActionListener listener) {
        // Unlike the one-argument login, this one does not check the user name.
        if (!this.connected && !this.connecting) {
            setClientId(this.clientId);
            setServer(host, port);
            setCredentials(userName, password);
            setSubscriptions(subscribe);
            setMessage(topic, message);
            retryCount = 0;
            configureOptions();
            connect(listener);
        }
    }

    /**
     * Splits a comma list into topics at QoS AT_LEAST_ONCE: "a,b" gives two topics. Null or empty
     * input leaves subscriptions null, which makes subscribe fail.
     */
    public void setSubscriptions(String subStr) {
        subscriptions = null;
        if (!TextUtils.isEmpty(subStr)) {
            String[] subcript = subStr.split(",");
            subscriptions = new Topic[subcript.length];
            for (int i = 0; i < subscriptions.length; i++) {
                AppLogger.log(subcript[i]);
                subscriptions[i] = new Topic(subcript[i], QoS.AT_LEAST_ONCE);

            }
        }
    }

    void subscribe(final MqttClient.ActionListener listener) {
        if (this.queue == null || subscriptions == null) {
            // Clearing connecting here keeps login and reconnect from staying blocked after this
            // failure.
            connecting = false;
            if (listener != null)
                listener.onFailure("subscribe failure");
            return;
        }
        this.queue.execute(new SubscribeRunnable(this, listener));
    }

    public void disconnect(final MqttClient.ActionListener listener) {
        this.connected = false;
        Callback<Void> callback = new DisconnectCallback(this, listener);
        if (this.queue == null) {
            // Never connected: success is reported at once, without touching a connection.
            callback.onSuccess((Void) null);
        } else {
            this.queue.execute(new DisconnectRunnable(this, callback));
        }

    }

    /**
     * Sends a one-topic unsubscribe through PublishRunnable. It is ignored when there is no queue
     * or the topic is empty, and its result is never reported.
     */
    public void unsubscribe(String topic) {
        if (this.queue != null && !TextUtils.isEmpty(topic)) {
            UTF8Buffer[] topics = {UTF8Buffer.utf8(topic)};
            this.queue.execute(new PublishRunnable(this, topics));
        }
    }

    public interface ActionListener {
        void onSuccess(Object value);

        void onFailure(Object value);
    }

    public void setMessage(String topic, String message) {
        this.topic = topic;
        this.payload = message;
    }

    /**
     * Encodes with ByteCodec and renders the bytes in Arrays.toString form, which publish parses
     * back. Empty input gives "", which publish turns into a zero-byte payload.
     */
    String formatBytes(String s) {
        return TextUtils.isEmpty(s) ? "" : Arrays.toString(ByteCodec.encode(s));
    }

    /**
     * Called from SubscribeCallback.onSuccess; the publish runs on a separate thread.
     */
    final void publishPending() {
        new ResubscribeThread(this).start();
    }

    public void publish(final String topic, final String message, final MqttClient.ActionListener listener) {
        // Fails when there is no queue (never connected), the topic is empty or the message is
        // null.
        if (this.queue == null || TextUtils.isEmpty(topic) || message == null) {
            if (listener != null) {
                listener.onFailure("offline or null data");
            }
            return;
        }
        // message 为 Arrays.toString(byte[]) 的格式，还原为字节数组
        String inner = message.length() < 2 ? "" : message.substring(1, message.length() - 1);
        String[] tmpMessages = inner.isEmpty() ? new String[0] : inner.split(", ");
        byte[] tmpBytes = new byte[tmpMessages.length];
        for (int i = 0; i < tmpMessages.length; i++) {
            tmpBytes[i] = Byte.valueOf(tmpMessages[i]);
        }
        this.queue.execute(new SendRunnable(this, topic, tmpBytes, listener));

    }
}
