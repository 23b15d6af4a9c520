package com.bradeno.square.callback;

/**
 * A screen that shows message counts or chats, registered with SquareEventBus. A screen takes
 * only the events it shows.
 */
public interface ChatCallback {

    /** The number of unread messages changed (messages arrived or were read). */
    default void onUnreadChanged() {
    }

    /** A new message arrived. */
    default void onMessageArrived() {
    }
}
