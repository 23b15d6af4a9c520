/*
 * Dismisses the fragment's popupWindow when a touch lands outside it (ACTION_OUTSIDE), and returns
 * false so no touch is consumed here.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    final AttentionFragment owner;

    OutsideTouchListener(AttentionFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            owner.popupWindow.dismiss();
        }
        return false;
    }
}
