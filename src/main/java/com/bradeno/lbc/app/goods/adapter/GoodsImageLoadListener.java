/*
 * Adjusts a SimpleDraweeView's aspect ratio to the loaded image's width over height once the load
 * succeeds.
 */
package com.bradeno.lbc.app.goods.adapter;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoadListener;

/**
 * 图片加载成功后按图片实际宽高调整显示比例
 */
class GoodsImageLoadListener implements ImageLoadListener {

    final GoodsImageAdapter adapter;
    final SimpleDraweeView imageView;

    GoodsImageLoadListener(GoodsImageAdapter goodsImageAdapter, SimpleDraweeView simpleDraweeView) {
        adapter = goodsImageAdapter;
        imageView = simpleDraweeView;
    }

    /**
     * On failure the ratio set before loading stays, which is 4:3 when GoodsImageAdapter set it.
     */
    @Override
    public void onFailure(String id, Throwable throwable) {

    }

    @Override
    public void onSuccess(String id, com.facebook.imagepipeline.image.ImageInfo imageInfo, Animatable animatable) {
        if (imageInfo != null) {
            // Width is cast to float before dividing so the result is not truncated: 800x600 gives
            // 1.333, 600x800 gives 0.75.
            imageView.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
        }
    }

}
