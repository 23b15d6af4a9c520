/*
 * Opens the image preview at the first image. It replaces the fragment's imageUrls with the
 * gallery's images and calls openImagePreview(0), between the NBS click trace enter and exit
 * calls.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.square.contract.MessageDetailView;

/**
 * 首图点击监听器。
 * <p>
 * 点击首图打开图片预览页。
 *
 */
@NBSInstrumented
class FirstImageClickListener implements View.OnClickListener {

    final SquareDetailFragment fragment;
    final MessageDetailView gallery;

    FirstImageClickListener(SquareDetailFragment fragment, MessageDetailView gallery) {
        this.fragment = fragment;
        this.gallery = gallery;
    }

    // 执行打点代码
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Clearing first stops an earlier gallery's URLs from staying ahead of this gallery's
        // images.
        fragment.imageUrls.clear();
        fragment.imageUrls.addAll(gallery.getImages());
        fragment.openImagePreview(0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
