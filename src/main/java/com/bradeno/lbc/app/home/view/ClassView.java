/*
 * A category tile, inflated from the class_view layout, that shows an image and a name.
 * bindSellerClass and bindGoodsClass fill the same two child views from the two entity types. Each
 * sets up the drawee hierarchy with a shared default image as placeholder and failure image and
 * with center-crop scaling, then loads the remote image through ImageLoader. NavigationHeadView
 * creates one tile per entity and attaches its click listener.
 */
package com.bradeno.lbc.app.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.biz.lbcApi.goodscs.entity.GoodsClassEntity;
import com.bradeno.lbc.http.entity.SellerClassEntity;

/**
 * 大类目View
 *
 */
public class ClassView extends RelativeLayout {

    private SimpleDraweeView imageView;
    private TextView nameView;

    public ClassView(Context context) {
        this(context, null);
    }

    public ClassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    /**
     * Inflates with this view as the parent and attaches the result, so findViewById finds the
     * image and name children directly.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(Resources2.Layout.class_view, this);
        imageView = (SimpleDraweeView) findViewById(Resources2.ColorRes.class_image);
        nameView = (TextView) findViewById(Resources2.ColorRes.class_name);
    }

    public void bindSellerClass(SellerClassEntity entity) {
        // A null entity leaves the tile as it was, including any earlier image and name.
        if (entity != null) {
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.setPlaceholderImage(getResources().getDrawable(Resources2.Drawable2.class_default_image), ScalingUtils.ScaleType.CENTER_CROP);
            hierarchy.setFailureImage(getResources().getDrawable(Resources2.Drawable2.class_default_image), ScalingUtils.ScaleType.CENTER_CROP);
            // The placeholder and failure images are set before the load, so the default image
            // shows while loading and if the load fails; all three use center crop.
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(imageView, entity.getViewimgurl(), null);
            nameView.setText(entity.getName());
        }
    }

    public void bindGoodsClass(GoodsClassEntity entity) {
        if (entity != null) {
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            hierarchy.setPlaceholderImage(getResources().getDrawable(Resources2.Drawable2.class_default_image), ScalingUtils.ScaleType.CENTER_CROP);
            hierarchy.setFailureImage(getResources().getDrawable(Resources2.Drawable2.class_default_image), ScalingUtils.ScaleType.CENTER_CROP);
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            // Same setup as bindSellerClass, but the image URL and the name come from the goods
            // class fields.
            ImageLoader.getInstance().displayImage(imageView, entity.getViewGoodsSortImageUrl(), null);
            nameView.setText(entity.getSortName());
        }
    }
}
