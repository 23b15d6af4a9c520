package com.bradeno.tradedriver.common.ui;

import com.bradeno.pratylibrary.utils.UnreadStateListener;

/**
 * Relays the state callback onto the UI thread before touching the views.
 */
class UiThreadCallback extends UnreadStateListener {
    final MainActivity activity;

    UiThreadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnreadStateChanged(boolean hasUnread) {
        // View updates are posted to the UI thread, whichever thread this callback arrives on.
        activity.runOnUiThread(new RefreshUiRunnable(this, hasUnread));
    }
}
