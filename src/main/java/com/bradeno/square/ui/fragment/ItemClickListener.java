/*
 * Click handler bound to one photo path. It looks up the path's position in photoPaths and passes
 * that position and the path to the publish callback's onPublishError.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 图片点击事件
 */
@NBSInstrumented
class ItemClickListener implements View.OnClickListener {
    final SquarePublishFragment fragment;
    final String item;

    ItemClickListener(SquarePublishFragment fragment, String item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (fragment.publishCallback != null) {
            // indexOf gives -1 if the path is no longer in the list, and the first match if the
            // same path appears twice.
            int index = fragment.photoPaths.indexOf(item);
            fragment.publishCallback.onPublishError(index, item);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
