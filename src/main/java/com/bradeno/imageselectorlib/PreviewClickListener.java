/*
 * Click listener that asks the selector to open its preview, inside the event-trace engine's enter
 * and exit calls.
 */
package com.bradeno.imageselectorlib;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewClickListener implements View.OnClickListener {
    /**
     * 主类
     */
    final ImageSelector selector;

    PreviewClickListener(ImageSelector imageSelector) {
        this.selector = imageSelector;
    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // There is no double-click check here, so each click reaches preview.
        selector.preview();
        NBSEventTraceEngine.onClickEventExit();
    }

}
