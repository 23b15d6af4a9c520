/*
 * Hides the assistant's bottom panel on touch whenever it is visible.
 */
package com.bradeno.tradedriver.contact.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class HideOnTouchListener implements View.OnTouchListener {

    final YIAssitantActivity activity;

    HideOnTouchListener(YIAssitantActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.bottomPanel.getVisibility() == View.VISIBLE) {
            activity.bottomPanel.setVisibility(View.GONE);
        }
        // Returning false leaves the touch unconsumed, so the view still handles it normally.
        return false;
    }
}
