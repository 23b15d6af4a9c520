/*
 * Click listener that hands the selector's selected images back through returnImages, inside the
 * event-trace engine's enter and exit calls.
 */
package com.bradeno.imageselectorlib;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PreviewSelectedClickListener implements View.OnClickListener {
    /**
     * 主类
     */
    final ImageSelector selector;

    PreviewSelectedClickListener(ImageSelector imageSelector) {
        this.selector = imageSelector;
    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The selector's own selectedImages field is passed, whatever it holds at the moment of
        // the click, including an empty list.
        selector.returnImages(selector.selectedImages);
        NBSEventTraceEngine.onClickEventExit();
    }

}
