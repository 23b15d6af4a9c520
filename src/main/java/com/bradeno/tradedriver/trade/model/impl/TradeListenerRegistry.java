/*
 * Keeps ToggleCallback listeners without duplicates and passes a boolean to each, in insertion
 * order. getInstance creates a shared instance lazily, but the public constructor also allows
 * separate registries.
 */
package com.bradeno.tradedriver.trade.model.impl;

import com.bradeno.tradedriver.trade.callback.ToggleCallback;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Registry of toggle callbacks, all notified with the new state.
 */
public class TradeListenerRegistry {
    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile TradeListenerRegistry instance;
    /**
     * Null after clearListeners; addListener and notifyListeners recreate it on their next call.
     */
    private LinkedList<ToggleCallback> listeners;

    public TradeListenerRegistry() {
        listeners = new LinkedList<>();
    }

    public static TradeListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (TradeListenerRegistry.class) {
                if (instance == null) {
                    instance = new TradeListenerRegistry();
                }
            }
        }
        return instance;
    }

    public void addListener(ToggleCallback listener) {
        if (listeners == null) {
            listeners = new LinkedList<>();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ToggleCallback listener) {
        if (listeners != null) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    public void notifyListeners(boolean toggle) {
        if (listeners == null) {
            listeners = new LinkedList<>();
        }
        // Iterates over a copy, so a callback may add or remove listeners mid-notification without
        // a ConcurrentModificationException; such changes take effect from the next call.
        Iterator<ToggleCallback> it = new LinkedList<>(listeners).iterator();
        while (it.hasNext()) {
            it.next().onToggle(toggle);
        }
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }


}
