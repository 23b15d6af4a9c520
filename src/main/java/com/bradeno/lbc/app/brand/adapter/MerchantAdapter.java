/*
 * Fills each merchant row from a MerchantEntity: name, per-person price, address text, distance, a
 * thumbnail of the first summary picture, and a coupon badge. bindView sets every visibility it
 * touches on each call, so a reused row keeps nothing from an earlier merchant. Image styling is
 * also applied on every bind, and rounding is added only once per view.
 */
package com.bradeno.lbc.app.brand.adapter;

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
import com.bradeno.lbc.R;
import com.bradeno.lbc.app.model.CouponFormatter;
import com.bradeno.lbc.app.model.DisplayUtils;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.view.adapter.CommonAdapter;

import java.util.List;

public class MerchantAdapter extends CommonAdapter<MerchantEntity> {
    /**
     * 圆角半径
     */
    private float roundingRadius;

    /**
     * Corner radius is 4 dp in pixels, for example 12f at density 3.0, and is applied to all four
     * corners of the photo.
     */
    public MerchantAdapter(Context context, List<MerchantEntity> data) {
        super(context, data);
        roundingRadius = context.getResources().getDisplayMetrics().density * 4f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_merchant;
    }

    @Override
    public View bindView(int position, View convertView, CommonAdapter<MerchantEntity>.ViewHolder holder) {

        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvDistance = (TextView) holder.getView(R.id.tv_distance);
        TextView tvCouponDesc = (TextView) holder.getView(R.id.tv_coupon_desc);
        TextView tvCouponPrice = (TextView) holder.getView(R.id.tv_coupon_price);
        TextView tvSubTitle = (TextView) holder.getView(R.id.tv_sub_title);
        SimpleDraweeView ivPhoto = (SimpleDraweeView) holder.getView(R.id.iv_photo);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_coupon);
        LinearLayout llCoupon = (LinearLayout) holder.getView(R.id.ll_coupon);

        //边角圆角化
        GenericDraweeHierarchy hierarchy = ivPhoto.getHierarchy();
        hierarchy.setPlaceholderImage(context.getResources().getDrawable(R.drawable.portrait_bg), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setFailureImage(context.getResources().getDrawable(R.drawable.portrait_bg), ScalingUtils.ScaleType.CENTER_CROP);
        hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        // Rounding is attached only when the hierarchy has none yet, so a reused view is not given
        // new rounding params on every bind.
        if (hierarchy.getRoundingParams() == null) {
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadii(roundingRadius, roundingRadius, roundingRadius, roundingRadius);
            hierarchy.setRoundingParams(roundingParams);
        }

        // The coupon block and the coupon description are hidden on every bind, and nothing later
        // in this method shows them again.
        llCoupon.setVisibility(View.GONE);
        tvCouponDesc.setVisibility(View.GONE);

        MerchantEntity entity = dataList.get(position);

        tvTitle.setText(entity.getName());
        tvCouponPrice.setText(CouponFormatter.formatPricePerPerson(entity.getPerconsume()));
        tvSubTitle.setText(DisplayUtils.substringAfterFirstMark(entity.getAddress()));
        tvDistance.setText(DisplayUtils.formatCount(entity.getDistancecurrent()));
        // summarypics may hold several URLs separated by commas, and only the first is used;
        // "a.jpg,b.jpg" gives "a.jpg". An empty or null value goes on unchanged to the thumbnail
        // step.
        String url = entity.getSummarypics();
        if (!TextUtils.isEmpty(url)) {
            String[] summarypics = url.split(",");
            if (summarypics.length > 0) {
                url = summarypics[0];
            }
        }
        // The chosen URL is rewritten by DisplayUtils.insertBeforeLastMark before loading; what it
        // inserts is defined in that method.
        String thumbUrl = DisplayUtils.insertBeforeLastMark(url);
        ImageLoader.getInstance().displayImage(ivPhoto, thumbUrl, null);
        // Badge visibility is set in both branches, so a reused row never keeps the previous
        // merchant's badge.
        if (entity.isCoupon()) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
