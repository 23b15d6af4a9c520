package com.bradeno.tradedriver.common.ui;

import android.view.View;
import com.bradeno.logic.common.ResultHandler;

/**
 * Stores the received count and shows the badge only when it is positive.
 */
class UnreadBadgeCallback extends ResultHandler {
    final MainActivity activity;

    UnreadBadgeCallback(MainActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        if (activity.isFinishing()) {
            return;
        }
        // A null or non-Integer result keeps the previous count, and the badge is then set from
        // that earlier value.
        if (obj != null && obj instanceof Integer) {
            activity.unreadCount = ((Integer) obj).intValue();
        }
        if (activity.unreadCount <= 0) {
            // A count of zero or less hides the badge.
            activity.messageUnreadCount.setVisibility(View.GONE);
        } else {
            activity.messageUnreadCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int errCode, String errStr) {
    }
}
