/*
 * Sets KeyboardActivity's focusSquare to "1" so later key taps go to the first square. It returns
 * false so the touch still reaches the view.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class KeyboardFirstTouchListener implements View.OnTouchListener {
    final KeyboardActivity activity;

    KeyboardFirstTouchListener(KeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.focusSquare = "1";
        return false;
    }
}
