/*
 * Dismisses owner.popupWindow on any key event, not only the back key, and returns false so the
 * event is left unconsumed.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.KeyEvent;
import android.view.View;

class BackKeyDismissListenerTwo implements View.OnKeyListener {
    final AttentionFragment owner;

    BackKeyDismissListenerTwo(AttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        owner.popupWindow.dismiss();
        return false;
    }
}
