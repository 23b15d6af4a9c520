/*
 * Applies an unread-state change on the UI thread, as posted by UiThreadCallback. true reloads the
 * square badge count and the messages; false hides both badge views directly.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;

class RefreshUiRunnable implements Runnable {
    final UiThreadCallback owner;
    final boolean visible;

    RefreshUiRunnable(UiThreadCallback owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public void run() {
        if (visible) {
            owner.activity.loadBadgeCount();
            owner.activity.loadTfMessages();
        } else {
            // Each badge view is null-checked on its own, so a missing one does not stop the other
            // from being hidden.
            if (owner.activity.squareUnreadCount != null) {
                owner.activity.squareUnreadCount.setVisibility(View.GONE);
            }
            if (owner.activity.messageUnreadCount != null) {
                owner.activity.messageUnreadCount.setVisibility(View.GONE);
            }
        }
    }
}
