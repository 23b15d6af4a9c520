/*
 * Binds followed-merchant entries to list rows. The base adapter inflates the layout named by
 * getLayoutId and passes each recycled holder to bindView. bindView fills the name, town and
 * distance text, sets up a rounded image hierarchy, loads the first merchant picture and toggles
 * the coupon icon. The corner radius is computed once in the constructor and shared by every row.
 */
package com.bradeno.lbc.app.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.model.DisplayUtils;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.AttentionListItemEntity;
import com.bradeno.lbc.http.entity.MerchantImageEntity;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

public class AttentionListAdapter extends BaseListAdapter<AttentionListItemEntity> {

    /**
     * Corner radius in pixels: 4 dp scaled by the screen density, so at density 2.0 it is 8 px.
     */
    private float cornerRadius;

    public AttentionListAdapter(Context context, List<AttentionListItemEntity> items) {

        super(context, items);
        cornerRadius = context.getResources().getDisplayMetrics().density * 4;
    }

    @Override
    public int getLayoutId() {
        return Resources2.Layout.attentionListItem;
    }

    @Override
    public View bindView(int position, View view, BaseListAdapter<AttentionListItemEntity>.ViewHolder holder) {

        TextView name = (TextView) holder.getView(Resources2.ColorRes.tvName);
        TextView town = (TextView) holder.getView(Resources2.ColorRes.tvAddress);
        TextView distance = (TextView) holder.getView(Resources2.ColorRes.tvDistance);
        SimpleDraweeView image = (SimpleDraweeView) holder.getView(Resources2.ColorRes.ivMerchantImage);
        ImageView favourable = (ImageView) holder.getView(Resources2.ColorRes.ivCoupon);

        AttentionListItemEntity item = getItem(position);
        name.setText(item.getMerchantname());
        town.setText(DisplayUtils.substringAfterFirstMark(item.getTown()));
        distance.setText(DisplayUtils.formatCount(item.getDistance()));
        List<MerchantImageEntity> imageEntities = item.getMerchantimage();

        GenericDraweeHierarchy hierarchy = image.getHierarchy();
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(Resources2.Drawable2.defaultMerchantImage), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(context.getResources().getDrawable(Resources2.Drawable2.defaultMerchantImage), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // Rounding params are created only when the hierarchy has none, so a recycled row keeps
        // the ones set on its first bind and none are allocated again.
        if (hierarchy.getRoundingParams() == null) {
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            hierarchy.setRoundingParams(roundingParams);
        }

        // Only the first picture is used. A null list, an empty list or a null first entry all
        // send a null URL to the loader, so every row still goes through one display call.
        if (imageEntities == null || imageEntities.isEmpty() || imageEntities.get(0) == null) {
            ImageLoader.getInstance().displayImage(image, null, null);
        } else {
            // Relative image paths are resolved against the file server base URL.
            String fastdfs = imageEntities.get(0).getUrl();
            // A null path stays null and is not turned into the base URL followed by "null".
            if (fastdfs != null)
                fastdfs = ApiConfig.fastdfsBaseUrl + fastdfs;
            ImageLoader.getInstance().displayImage(image, DisplayUtils.insertBeforeLastMark(fastdfs), null);
        }

        // The flag must equal the string "1" exactly; null or any other value hides the icon. Both
        // branches set visibility because a recycled row may still show the previous item's icon.
        if ("1".equals(item.getFavourableflag())) {
            favourable.setVisibility(View.VISIBLE);
        } else {
            favourable.setVisibility(View.GONE);
        }
        return view;
    }
}
