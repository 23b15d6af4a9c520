/*
 * Binds a grid of images from URL strings, loading each URL through the shared ImageLoader into a
 * SimpleDraweeView. Before loading, the URL is rewritten to request a 216 by 216 variant, and the
 * drawee hierarchy gets a default image as both placeholder and failure image.
 */
package com.bradeno.square.adapter;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.baselib.utils.LogUtil;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.res.AppResources;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

/**
 * GridView适配器
 */
public class ImageGridAdapter extends CommonAdapter<String> {

    /**
     * While this is false, convert leaves the image view as it is. It starts as true and changes
     * only through setLoadImages.
     */
    private boolean loadImages = true;


    public ImageGridAdapter(Context context, List<String> datas) {
        super(context, datas);
    }

    public void setLoadImages(boolean loadImages) {
        this.loadImages = loadImages;
    }

    @Override
    public int getLayoutId() {
        return AppResources.LayoutIds.item_grid_image;
    }

    @Override
    public View convert(int i, View view, CommonAdapter<String>.ViewHolder holder) {
        SimpleDraweeView image = (SimpleDraweeView) holder.getView(AppResources.IdRes.grid_image);
        if (loadImages && loadImages) {
            String tUrl = datas.get(i);
            // The last dot must start the file extension. "a/b.jpg" becomes "a/b_216*216.jpg". A
            // URL whose last path segment has no dot is used as it is.
            int splitIndex = tUrl.lastIndexOf(".");
            // A URL with no dot at all gives -1, which never exceeds lastIndexOf("/"), so it is
            // also left unchanged.
            if (splitIndex > tUrl.lastIndexOf("/")) {
                tUrl = tUrl.substring(0, splitIndex) + "_" + 216 + "*" + 216 + tUrl.substring(splitIndex);
            }
            GenericDraweeHierarchy hierarchy = image.getHierarchy();
            hierarchy.setFailureImage(context.getResources().getDrawable(AppResources.DrawableIds.default_image),ScalingUtils.ScaleType.FIT_XY);
            hierarchy.setFadeDuration(300);
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            hierarchy.setPlaceholderImage(context.getResources().getDrawable(AppResources.DrawableIds.default_image),ScalingUtils.ScaleType.FIT_XY);
            ImageLoader.getInstance().displayImage(image, tUrl,null);
        }
        return view;
    }

    int cachedWidth = 0;

    /**
     * 计算ImageView的宽度
     *
     * @param view ImageView实例
     */
    private int measureWidth(View view) {
        // Only a zero width triggers measuring, so the first non-zero width is kept from then on.
        // measure(0, 0) passes unspecified specs, which lets the view report its natural width.
        if (cachedWidth == 0) {
            view.measure(0, 0);
            cachedWidth = view.getMeasuredWidth();
        }
        LogUtil.log("", "" + cachedWidth);
        return cachedWidth;
    }
}
