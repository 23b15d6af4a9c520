/*
 * Binds each brand-zone list row to a single image view. The constructor converts fixed dp sizes
 * to pixels once. bindView then styles the row's drawee hierarchy, sizes the view by a
 * width-to-height ratio, sets side margins and starts loading the entry's zone image URL.
 * setAspectRatio changes the ratio for rows bound after the call, because bindView reads the field
 * each time.
 */
package com.bradeno.lbc.app.brand.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.R;
import com.bradeno.lbc.biz.lbcApi.brandzonecs.entity.BrandZoneListItemEntity;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

/**
 * 品牌专区列表页面的适配器
 */
public class BrandZoneAdapter extends CommonAdapter<BrandZoneListItemEntity> {
    /**
     * 长宽尺寸比例
     */
    private float aspectRatio = 2.5846155f;
    /**
     * 密度
     */
    private float density;
    /**
     * layout外边距
     */
    private int margin;
    /**
     * 圆角半径
     */
    private float cornerRadius;

    /**
     * Density comes from the given context's display metrics, and 12 dp and 4 dp are turned into
     * pixels here; at density 3.0 the margin is 36 px and cornerRadius is 12f.
     */
    public BrandZoneAdapter(Context context, List<BrandZoneListItemEntity> data) {
        super(context, data);
        density = context.getResources().getDisplayMetrics().density;
        margin = (int) (12 * density);
        cornerRadius = 4f * density;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_brand_zone;
    }

    @Override
    public View bindView(int position, View convertView, CommonAdapter<BrandZoneListItemEntity>.ViewHolder holder) {

        BrandZoneListItemEntity itemData = getItem(position);
        SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.iv_brand_zone);
        GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
        // Placeholder and failure use the same drawable and are center-cropped like the loaded
        // image, so a row looks the same while loading and after a failed load.
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.brand_zone_placeholder), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.brand_zone_placeholder), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        //设置图片的长宽比
        imageView.setAspectRatio(aspectRatio);
        //四周的外边距
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // The cast just above assumes the image view sits in a RelativeLayout. Only the left and
        // right margins are set; top and bottom stay zero.
        params.setMargins(margin, 0, margin, 0);
        imageView.setLayoutParams(params);

        ImageLoader.getInstance().displayImage(imageView, itemData.getViewZoneImageUrl(), null);
        // convertView is returned unchanged as the row view.
        return convertView;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }
}
