package com.bradeno.ljemotion.emotion;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the panel hides the keyboard of the input tools, so the panel is used instead; the
 * touch itself goes on to the panel.
 */
class ToggleTouchListener implements View.OnTouchListener {
    final View inputTools;

    ToggleTouchListener(View inputTools) {
        this.inputTools = inputTools;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(inputTools);
        }
        return false;
    }
}
