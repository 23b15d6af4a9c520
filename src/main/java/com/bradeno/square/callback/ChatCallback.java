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

    /** The chat connection (MQTT) is up again. */
    default void onConnected() {
    }

    /** The chat connection was lost. */
    default void onDisconnected() {
    }

    /** A chat message (or another pushed object) reached the screen. */
    default void onMessageReceived(Object message) {
    }

    /** A chat screen was opened. */
    default void onChatShow() {
    }

    /** A chat screen was closed. */
    default void onChatHide() {
    }

    /** A new entity (message) for the screen's list. */
    default void addEntity(Object entity) {
    }
}
