/*
 * Grid adapter that ties the shared image adapter to the selector. The selection limit is read
 * from ImageSelector, and each selection change is written back to it.
 */
package com.bradeno.imageselectorlib;

import android.content.Context;
import android.widget.GridView;

import com.bradeno.imageselectorlib.adapter.BaseImageAdapter;
import com.bradeno.imageselectorlib.component.OnSelectListener;

class ImageGridAdapter extends BaseImageAdapter {
    final ImageSelector selector;
    /**
     * 构造函数
     * 
     * @param context
     *            上下文
     * @param gridView
     *            容纳所有图片选择器的容器
     * @param namelist
     *            图片路径字符串数组
     * @param selectlist
     *            选择中的图片布尔值数组
     * @param listener
     *            图片选择监听器
     * @param isSin
     *            列表内是否只能有一个被选项
     */
    ImageGridAdapter(ImageSelector imageSelector, Context context, GridView gridView, String[] namelist, boolean[] selectlist, OnSelectListener listener, boolean isSin) {
        super(context, gridView, namelist, selectlist, listener, isSin);
        this.selector = imageSelector;
    }


    @Override
    public boolean overSelected() {
        // This returns true once the selected count reaches the static maximum. For example, a
        // maximum of 9 with 9 images selected blocks a tenth.
        return selector.selectedImages.size() >= ImageSelector.maxSelectCount;
    }


    @Override
    public void addSelected(String key, boolean selected) {
        // Each toggle is forwarded with the image path as key, so the selector's list stays the
        // single record of the selection.
        selector.onImageSelected(key, selected);
    }

}
