/*
 * Click handler for the tip popup that TradeUtil.showPopupTip builds. It holds the same runnable
 * that was posted on the anchor, so removeCallbacks finds that runnable and drops it.
 */
package com.bradeno.tradedriver.trade.utils;

import android.view.View;
import android.widget.PopupWindow;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Tapping the tip cancels the tip's delayed dismiss on the anchor before closing the popup.
 */
@NBSInstrumented
final class ClickDismissPopupListener implements View.OnClickListener {

    final View anchorView;
    final PopupWindow popupWindow;
    final Runnable dismissRunnable;

    ClickDismissPopupListener(View anchorView, PopupWindow popupWindow, Runnable dismissRunnable) {
        this.anchorView = anchorView;
        this.popupWindow = popupWindow;
        this.dismissRunnable = dismissRunnable;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        anchorView.removeCallbacks(dismissRunnable);
        // The popup is closed only while TradeUtil.isViewAttached accepts the anchor, which means
        // a non-null view whose Activity is not finishing.
        if (TradeUtil.isViewAttached(anchorView)){
            popupWindow.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
