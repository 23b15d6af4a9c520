package com.bradeno.square.event;

import com.business.api.MqttPushClient;
import com.bradeno.square.callback.ChatCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands message events to the registered screens (the main tabs' badges, the message lists).
 * Screens register while they are shown and unregister when they are destroyed.
 */
public class SquareEventBus {

    private final List<ChatCallback> callbacks = new ArrayList<ChatCallback>();

    private static class Holder {
        static final SquareEventBus instance = new SquareEventBus();
    }

    private SquareEventBus() {
    }

    public static SquareEventBus getInstance() {
        return Holder.instance;
    }

    /** A callback registered twice is told once. */
    public synchronized void register(ChatCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void unregister(ChatCallback callback) {
        callbacks.remove(callback);
    }

    /** Tells every registered screen that the unread count changed. */
    public void notifyUnreadChanged() {
        for (ChatCallback callback : snapshot()) {
            callback.onUnreadChanged();
        }
    }

    /** Same as notifyUnreadChanged: a screen read messages, the badges count again. */
    public void refreshUnread() {
        notifyUnreadChanged();
    }

    /**
     * Makes sure the chat connection is up: the push client logs in again with the stored account
     * unless it is connected or connecting.
     */
    public void connect() {
        MqttPushClient.getInstance().reconnect();
    }

    /** A copy, so a callback may unregister while it is told. */
    private synchronized List<ChatCallback> snapshot() {
        return new ArrayList<ChatCallback>(callbacks);
    }
}
