/*
 * Item listener for the image grid. After a double-click check, it either starts the camera or
 * opens the preview over the current images at the tapped position.
 */
package com.bradeno.imageselectorlib;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

@NBSInstrumented
class GridItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 主类
     */
    final ImageSelector selector;
    /**
     * 第一项是否为拍照入口
     */
    final boolean singleChoice;

    /**
     * @param imageSelector
     *            主类
     * @param isSing
     *            第一项是否为拍照入口
     */
    GridItemClickListener(ImageSelector imageSelector, boolean isSing) {
        super();
        this.selector = imageSelector;
        this.singleChoice = isSing;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);

        // The trace exit is reported before returning, keeping enter and exit paired on ignored
        // repeat clicks.
        if(AppUtil.isDoubleClick()){
            NBSEventTraceEngine.onItemClickExit();
            return;
        }

        // With a camera cell first, grid positions run one ahead of image indexes. Position 0
        // takes a photo, and position 3 previews image 2.
        if (singleChoice) {
            if (position == 0) { // 调用相机拍照
                selector.takePhoto();
            } else {
                selector.showPreview(position - 1, selector.toImageList(selector.currentImages)); // 点击进入预览视图
            }
        } else {
            // Without the camera cell, the grid position is the image index unchanged.
            selector.showPreview(position, selector.toImageList(selector.currentImages));
        }
        NBSEventTraceEngine.onItemClickExit();
    }

}
