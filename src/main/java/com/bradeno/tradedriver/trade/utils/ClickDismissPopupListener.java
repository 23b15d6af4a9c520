package com.bradeno.tradedriver.trade.utils;

import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Tapping the tip clears pending callbacks on the anchor's handler, including the delayed dismiss,
 * before closing the popup.
 */
@NBSInstrumented
final class ClickDismissPopupListener implements View.OnClickListener {

    final View anchorView;
    final PopupWindow popupWindow;

    ClickDismissPopupListener(View anchorView, PopupWindow popupWindow) {
        this.anchorView = anchorView;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (anchorView.getHandler() != null) {
            anchorView.getHandler().removeCallbacksAndMessages(null);
        }
        // The popup is dismissed only while the anchor's Activity is not finishing.
        if (TradeUtil.isViewAttached(anchorView)){
            popupWindow.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
