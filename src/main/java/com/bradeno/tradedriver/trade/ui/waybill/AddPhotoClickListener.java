/*
 * Handles taps on the add-photo tile, which refreshPhotos appends while fewer than six photos are
 * shown. Each tap is forwarded to the fragment's photoListener, which opens the image selector.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class AddPhotoClickListener implements View.OnClickListener {
    final ComplaintFragment fragment;

    AddPhotoClickListener(ComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The trace engine's enter and exit calls wrap the handler, and every path through onClick
        // reaches the exit call.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (fragment.photoListener != null) {
            fragment.photoListener.onPickPhotos();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
