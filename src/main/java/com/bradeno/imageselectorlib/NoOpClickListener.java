/*
 * Click listener that records the click with the event-trace engine and performs no other action.
 */
package com.bradeno.imageselectorlib;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class NoOpClickListener implements View.OnClickListener {
    /**
     * 主类
     */
    final ImageSelector selector;

    NoOpClickListener(ImageSelector imageSelector) {
        this.selector = imageSelector;
    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        NBSEventTraceEngine.onClickEventExit();
    }

}
