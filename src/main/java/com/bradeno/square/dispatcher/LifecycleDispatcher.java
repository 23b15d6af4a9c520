/*
 * Keeps one process-wide list of LifecycleListener objects and passes resume, pause and generic
 * event notifications to them in registration order. The single instance is created lazily through
 * the holder class on the first getInstance call, and listeners stay registered until
 * removeListener is called.
 */
package com.bradeno.square.dispatcher;

import com.bradeno.square.listener.LifecycleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 生命周期分发器
 */
public class LifecycleDispatcher {
    /**
     * Duplicates are allowed, so a listener added twice is notified twice and needs two removals.
     */
    private List<LifecycleListener> mListeners = new ArrayList<LifecycleListener>();

    private static class Holder {
        static LifecycleDispatcher instance = new LifecycleDispatcher();
    }

    private LifecycleDispatcher() {
    }

    public static LifecycleDispatcher getInstance() {
        return Holder.instance;
    }

    public void addListener(LifecycleListener lis) {
        mListeners.add(lis);
    }

    public void removeListener(LifecycleListener lis) {
        mListeners.remove(lis);
    }

    public void notifyResumed() {
        // The size is re-read on every pass, so a listener added during dispatch is also notified
        // in the same pass.
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onResumed();
        }
    }

    public void notifyPaused() {
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onPaused();
        }
    }

    public void notifyEvent(Object arg) {
        for (int i = 0; i < mListeners.size(); i++) {
            mListeners.get(i).onEvent(arg);
        }
    }
}
