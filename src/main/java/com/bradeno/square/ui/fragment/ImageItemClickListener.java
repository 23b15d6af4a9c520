/*
 * Opens the image preview at the tapped row. It refills the fragment's imageUrls from the
 * gallery's images and passes pos to openImagePreview, inside the NBS item-click trace calls.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.square.contract.MessageDetailView;

/**
 * 图片项点击监听器（ListView item）。
 * <p>
 * 点击图片后打开大图预览。
 *
 */
@NBSInstrumented
class ImageItemClickListener implements AdapterView.OnItemClickListener {

    final SquareDetailFragment fragment;
    final MessageDetailView gallery;

    ImageItemClickListener(SquareDetailFragment fragment, MessageDetailView gallery) {
        this.fragment = fragment;
        this.gallery = gallery;
    }

    // 执行打点代码
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, pos, this);
        fragment.imageUrls.clear();
        fragment.imageUrls.addAll(gallery.getImages());
        // pos is used unchanged as the image index; for example, tapping the third row opens image
        // 2.
        fragment.openImagePreview(pos);
        NBSEventTraceEngine.onItemClickExit();
    }
}
