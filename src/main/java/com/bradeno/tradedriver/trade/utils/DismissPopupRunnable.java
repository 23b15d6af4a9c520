/*
 * Timer task that TradeUtil.showPopupTip posts on the anchor view with a 5000 ms delay.
 */
package com.bradeno.tradedriver.trade.utils;

import android.view.View;
import android.widget.PopupWindow;

final class DismissPopupRunnable implements Runnable {

    final PopupWindow popupWindow;
    final View anchorView;

    DismissPopupRunnable(PopupWindow popupWindow, View anchorView) {
        this.popupWindow = popupWindow;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {
        // A popup already closed by a tap or an outside touch is left alone.
        if (popupWindow != null && popupWindow.isShowing()) {
            if (TradeUtil.isViewAttached(anchorView)){
                popupWindow.dismiss();
            }
        }
    }
}
