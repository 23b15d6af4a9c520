package com.bradeno.pratylibrary.utils;

/**
 * Told when the user's unread state (new messages or notices) changes.
 */
public abstract class UnreadStateListener {
    public abstract void onUnreadStateChanged(boolean hasUnread);
}
