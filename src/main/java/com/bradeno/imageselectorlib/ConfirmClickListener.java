/*
 * Click listener that opens the preview of the selected images, starting at the first one. It
 * ignores rapid repeat clicks and does nothing when no image is selected.
 */
package com.bradeno.imageselectorlib;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

/**
 * 执行确认点击监听器
 */
@NBSInstrumented
class ConfirmClickListener implements View.OnClickListener {
    /**
     * 主类
     */
    final ImageSelector selector;

    ConfirmClickListener(ImageSelector imageSelector) {
        this.selector = imageSelector;
    }


    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The exit is reported before the early return, so every enter call still has a matching
        // exit.
        if(AppUtil.isDoubleClick()){
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // With an empty selection the click only records the trace and shows nothing.
        if (selector.selectedImages.size() > 0) {
            selector.showPreview(0, selector.selectedImages);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

}
