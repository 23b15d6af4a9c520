/*
 * On a long press, clears the KeyboardActivity field that focusSquare names, blanking both the
 * shown text and its digit list. It returns true so the long press is consumed.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

class KeyboardLongClickListener implements View.OnLongClickListener {
    final KeyboardActivity activity;

    KeyboardLongClickListener(KeyboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        if ("0".equals(this.activity.focusSquare)) {
            this.activity.contentEdit.setText("");
            // The text is cleared even when the list is null; a focusSquare other than "0", "1" or
            // "2" changes nothing.
            if (this.activity.inputDigits != null) {
                this.activity.inputDigits.clear();
            }
        } else if ("1".equals(this.activity.focusSquare)) {
            this.activity.firstSquare.setText("");
            if (this.activity.firstDigits != null) {
                this.activity.firstDigits.clear();
            }
        } else if ("2".equals(this.activity.focusSquare)) {
            this.activity.secondSquare.setText("");
            if (this.activity.secondDigits != null) {
                this.activity.secondDigits.clear();
            }
        }
        return true;
    }
}
