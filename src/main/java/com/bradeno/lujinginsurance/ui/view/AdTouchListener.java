/*
 * Pauses an ADView's auto-scroll during a touch: a press removes the pending autoScrollRunnable
 * from the ADView's handler, and a release or cancel posts it again after 2000 ms, both only when
 * there is more than one ad.
 */
package com.bradeno.lujinginsurance.ui.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按下时停止滚动，抬起后恢复
 */
class AdTouchListener implements View.OnTouchListener {
    final ADView adView;

    AdTouchListener(ADView enclosingInstance){
        adView = enclosingInstance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (adView.adCount > 1) {
                    adView.handler.removeCallbacks(adView.autoScrollRunnable);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (adView.adCount > 1) {
                    adView.handler.postDelayed(adView.autoScrollRunnable, 2000);
                }
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the pager still handles it.
        return false;
    }
}
