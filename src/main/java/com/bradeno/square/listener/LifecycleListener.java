package com.bradeno.square.listener;

/**
 * Told by LifecycleDispatcher when new messages arrived (onResumed), when messages were read
 * (onPaused) and of the push event itself (onEvent).
 */
public interface LifecycleListener {
    void onResumed();

    void onPaused();

    void onEvent(Object event);
}
