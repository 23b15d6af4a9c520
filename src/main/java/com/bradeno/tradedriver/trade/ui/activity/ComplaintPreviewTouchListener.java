/*
 * Closes the complaint image preview activity on any touch on the view it is attached to.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/** Complaint image preview touch listener */
class ComplaintPreviewTouchListener implements View.OnTouchListener {

    private final ComplaintImagePreviewActivity activity;

    ComplaintPreviewTouchListener(ComplaintImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.finish();
        // Returning true consumes the event, so the view does not also handle the same touch.
        return true;
    }
}
