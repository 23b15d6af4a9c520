/*
 * Declares the push-connection operations: setup with a Context and MessageProcessor, server and
 * login, publish, subscriptions, reconnect policy (auto-reconnect, retry limit, delay),
 * keep-alive, timeout, logout and teardown. Callbacks use the fusesource MQTT Callback type,
 * several of them raw.
 */
package com.business.api;

import android.content.Context;

import com.business.model.ClientType;
import com.business.model.MessageProcessor;
import com.business.model.SubscriberType;
import com.business.model.Subscription;

import org.fusesource.mqtt.client.Callback;

public interface ConnectionApi {

    /**
     * Deprecated; the overload below also takes the MessageProcessor.
     */
    @Deprecated
    void init(Context context);

    void init(Context context, MessageProcessor messageStore);

    void setSubscriberType(SubscriberType subscriberType);

    void setMessageStore(MessageProcessor messageStore);

    void setServer(String host, int port);

    void publish(String topic, String message, Callback listener);

    /**
     * Adds an isSend flag to the three-argument publish above.
     */
    void publish(String topic, String message, boolean isSend, Callback listener);

    void reconnect(Callback<Void> listener);

    void markDisconnected();

    void setAutoReconnect(boolean autoReconnect);

    void setRetryLimit(int maxretrys);

    void setRetryDelay(int retryDelay);

    void login(String loginname, String password, ClientType clientType);

    void login(String loginname, String password, ClientType clientType, Callback listener);

    /**
     * The host-taking overloads add a server address to the plain login variants above.
     */
    void login(String host, String loginname, String password, ClientType clientType);

    void login(String host, String loginname, String password, ClientType clientType, Callback listener);

    void subscribe(Subscription... subscriptions);

    /**
     * Deprecated; the SubscriberType overload of unsubscribe further down is not.
     */
    @Deprecated
    void unsubscribe(Subscription... subscriptions);

    void disconnect();

    void destroy();

    void logout(Callback<Void> callback);

    void setSubscriptions(Subscription... subscriptions);

    void unsubscribe(SubscriberType subscriber);

    void setMessageProcessor(MessageProcessor storage);

    void setKeepAlive(int minutes);

    void setLogEnabled(boolean log);

    void reconnect();

    void setTimeout(int timeout);

}
