/*
 * Binds merchant results to list rows. bindView sets up a rounded image hierarchy, fills the name,
 * address, distance and per-person price, loads the first summary picture and toggles the coupon
 * and combo badges. Every visibility is set on every bind, in both directions, because the base
 * adapter hands back recycled rows still showing the last merchant's state. The corner radius is
 * computed once per adapter.
 */
package com.bradeno.lbc.app.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.model.CouponFormatter;
import com.bradeno.lbc.app.model.DisplayUtils;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.util.StringUtils;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

public class MerchantListAdapter extends BaseListAdapter<MerchantEntity> {

    private float cornerRadius;

    public MerchantListAdapter(Context context, List<MerchantEntity> items) {

        super(context, items);
        // 4 dp converted to pixels: at density 3.0 the radius is 12 px on all four corners.
        cornerRadius = context.getResources().getDisplayMetrics().density * 4;
    }

    @Override
    public int getLayoutId() {
        return Resources2.Layout.merchantListItem;
    }

    @Override
    public View bindView(int position, View view, BaseListAdapter<MerchantEntity>.ViewHolder holder) {

        TextView name = (TextView) holder.getView(Resources2.ColorRes.tvName);
        TextView addr = (TextView) holder.getView(Resources2.ColorRes.tvAddress);
        TextView dist = (TextView) holder.getView(Resources2.ColorRes.tvDistance);
        TextView consume = (TextView) holder.getView(Resources2.ColorRes.tvConsume);
        SimpleDraweeView image = (SimpleDraweeView) holder.getView(Resources2.ColorRes.ivMerchantImage);
        LinearLayout need = (LinearLayout) holder.getView(Resources2.ColorRes.llNeed);
        ImageView coupon = (ImageView) holder.getView(Resources2.ColorRes.ivCoupon);
        ImageView combo = (ImageView) holder.getView(Resources2.ColorRes.ivCombo);
        TextView peoplecharge = (TextView) holder.getView(Resources2.ColorRes.tvPerConsume);

        GenericDraweeHierarchy hierarchy = image.getHierarchy();
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(Resources2.Drawable2.defaultMerchantImage), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(context.getResources().getDrawable(Resources2.Drawable2.defaultMerchantImage), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // Rounding is attached only on a row's first bind, while the placeholder, failure image
        // and scale type are reset on every bind.
        if (hierarchy.getRoundingParams() == null) {
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
            hierarchy.setRoundingParams(roundingParams);
        }

        // These two views are hidden on every row, and nothing in this adapter shows them again.
        need.setVisibility(View.GONE);
        consume.setVisibility(View.GONE);
        MerchantEntity item = getItem(position);
        name.setText(item.getName());
        addr.setText(DisplayUtils.substringAfterFirstMark(item.getAddress()));
        dist.setText(DisplayUtils.formatCount(item.getDistancecurrent()));

        String peopleCharge = CouponFormatter.formatPricePerPerson(item.getPerconsume());
        peoplecharge.setText(peopleCharge);
        // The price line is set to GONE when the formatter returns an empty string, so it takes no
        // space in the row.
        peoplecharge.setVisibility(TextUtils.isEmpty(peopleCharge) ? View.GONE : View.VISIBLE);

        // Only the first of the comma-separated summary pictures is shown.
        String src = item.getSummarypics();
        // For "a.jpg,b.jpg" the source becomes "a.jpg". An empty value is passed on unchanged, and
        // a string of only commas splits to a zero-length array, so it is also kept as is.
        if (!StringUtils.isEmpty(src)) {
            String[] pics = src.split(",");
            if (pics.length > 0)
                src = pics[0];
        }
        // Unlike AttentionListAdapter, no base URL is prefixed; the chosen value goes straight to
        // insertBeforeLastMark.
        ImageLoader.getInstance().displayImage(image, DisplayUtils.insertBeforeLastMark(src), null);

        if (item.isCoupon()) {
            coupon.setVisibility(View.VISIBLE);
        } else {
            coupon.setVisibility(View.GONE);
        }

        // The combo badge follows the same show-or-hide rule as the coupon badge above, set on
        // every bind.
        combo.setVisibility(item.isCombo() ? View.VISIBLE : View.GONE);
        return view;
    }
}
