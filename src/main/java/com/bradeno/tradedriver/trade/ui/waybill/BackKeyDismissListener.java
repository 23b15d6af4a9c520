/*
 * Dismisses the fragment's popupWindow on every key event it receives, not only back presses, and
 * returns false so the key event is not consumed.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.KeyEvent;
import android.view.View;

class BackKeyDismissListener implements View.OnKeyListener {
    final AttentionFragment owner;

    BackKeyDismissListener(AttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        owner.popupWindow.dismiss();
        return false;
    }
}
