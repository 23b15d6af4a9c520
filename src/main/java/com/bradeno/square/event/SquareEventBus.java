package com.bradeno.square.event;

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

    /** A copy, so a callback may unregister while it is told. */
    private synchronized List<ChatCallback> snapshot() {
        return new ArrayList<ChatCallback>(callbacks);
    }
}
