/*
 * Closes an AttentionLinePopup when a press lands below its list, and then tells the popup's
 * Callback.
 */
package com.bradeno.tradedriver.trade.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * Outside-area touch listener for the attention line popup.
 */
class OutsideTouchListener implements View.OnTouchListener {

    final AttentionLinePopup popup;
    final ListView listView;
    final AttentionLinePopup.Callback listener;

    OutsideTouchListener(AttentionLinePopup popup, ListView listView, AttentionLinePopup.Callback listener) {
        this.popup = popup;
        this.listView = listView;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Compares the press's y in the touched view with the list's bottom edge. For example,
        // with the bottom at 600, a press at y 750 closes the popup, and a press at y 400 does
        // not.
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getY() > listView.getBottom()) {
            popup.dismiss();
            listener.onOutsideTouch();
            return true;
        }
        // Any other touch returns false, so the list and other views still get their own events.
        // Only presses below the list need a non-null listener.
        return false;
    }
}
