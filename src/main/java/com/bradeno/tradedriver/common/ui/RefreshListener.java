package com.bradeno.tradedriver.common.ui;

import com.bradeno.tradedriver.trade.callback.ActionCallback;

class RefreshListener implements ActionCallback {
    final MainActivity activity;

    RefreshListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Each action callback reloads the main activity's unread badge.
        activity.onUnreadChanged();
    }
}
