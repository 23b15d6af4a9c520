/*
 * Sets KeyboardActivity's focusSquare to "2" so later key taps go to the second square. It returns
 * false so the touch still reaches the view.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class KeyboardSecondTouchListener implements View.OnTouchListener {
    final KeyboardActivity activity;

    KeyboardSecondTouchListener(KeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.activity.focusSquare = "2";
        return false;
    }
}
