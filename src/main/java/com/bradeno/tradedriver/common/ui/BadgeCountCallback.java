/*
 * Shows or hides MainActivity's square unread badge from a count result kept in badgeCount.
 * Nothing is touched once the activity is finishing, and failures are ignored.
 */
package com.bradeno.tradedriver.common.ui;

import android.view.View;
import com.bradeno.logic.common.ResultHandler;

class BadgeCountCallback extends ResultHandler {
    final MainActivity activity;

    BadgeCountCallback(MainActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        if (activity.isFinishing()) {
            return;
        }
        // A result that is not an Integer keeps the previous badgeCount, and visibility is
        // recomputed from that value.
        if (obj != null && obj instanceof Integer) {
            activity.badgeCount = ((Integer) obj).intValue();
        }
        if (activity.badgeCount <= 0) {
            activity.squareUnreadCount.setVisibility(View.GONE);
        } else {
            activity.squareUnreadCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int errCode, String errStr) {
    }
}
