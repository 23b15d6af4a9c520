/*
 * Scrolls the open-card form when the root view's bottom shrinks by more than the fragment's
 * keyboardThreshold. If an EditText has focus at that moment, it is passed to scrollToEditText.
 */
package com.bradeno.lbc.app.etc.fragment;

import android.util.Log;
import android.view.View;
import android.widget.EditText;

/**
 * 滚动视野
 **/
class FocusScrollListener implements View.OnLayoutChangeListener {
    final EtcOpenCardFragment fragment;

    FocusScrollListener(EtcOpenCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A zero bottom on either side is ignored. For example, with a threshold of 640, a bottom
        // going from 1920 to 1100 (a shrink of 820) triggers the scroll.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > fragment.keyboardThreshold)) {
            View focus = fragment.getView().findFocus();
            if (focus != null && focus instanceof EditText) {
                try {
                    // Failures inside scrollToEditText are printed and ignored, so a layout pass
                    // never fails because of them.
                    fragment.scrollToEditText((EditText) focus);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > fragment.keyboardThreshold)) {
        }
        Log.e("dsad", "onLayoutChange");
    }
}
