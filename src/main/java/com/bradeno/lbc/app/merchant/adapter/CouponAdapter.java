/*
 * Binds merchant rows that show a logo, name, town, distance, spend per person and a stack of
 * offer lines. Each bind clears the offer stack and rebuilds it from the merchant's coupon fields
 * and combo list. It then takes the logo URL from the merchant's image list or from its fallback
 * image URL. bindView reads entries by position from the coupon list given to the constructor, and
 * hides the divider only for that list's last entry.
 */
package com.bradeno.lbc.app.merchant.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.bradeno.lbc.biz.lbcApi.merchantcs.entity.MerchantComboEntity;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.MerchantCouponEntity;
import com.bradeno.lbc.http.entity.MerchantImageEntity;
import com.bradeno.lbc.util.StringUtils;
import com.bradeno.view.adapter.BaseListAdapter;

import java.util.List;

/**
 * 门店列表适配器Adapter
 */
public class CouponAdapter extends BaseListAdapter<MerchantCouponEntity> {

	private Context context;

	/**
	 * The same list is handed to the base adapter; bindView indexes into this reference directly.
	 */
	private List<MerchantCouponEntity> coupons;

	/**
	 * Corner radius in pixels for 4dp: on a screen with density 3.0 this is 12 px.
	 */
	private float cornerRadius;

	public CouponAdapter(Context context, List<MerchantCouponEntity> list) {
		super(context, list);
		this.context = context;
		coupons = list;
		cornerRadius = context.getResources().getDisplayMetrics().density * 4;
	}

	@Override
	public int getLayoutId() {
		return Resources2.Layout.itemMerchantCoupon;
	}

	@Override
	public View bindView(int position, View contentView, BaseListAdapter<MerchantCouponEntity>.ViewHolder holder) {
		final LinearLayout couponsLayout = (LinearLayout) holder.findView(Resources2.ColorRes.couponsLayout);
		final TextView merchantNameView = (TextView) holder.findView(Resources2.ColorRes.couponMerchantName);
		final TextView xingweiTextView = (TextView) holder.findView(Resources2.ColorRes.town);
		final TextView distanceCurrentView = (TextView) holder.findView(Resources2.ColorRes.distance);
		final TextView seeMoreView = (TextView) holder.findView(Resources2.ColorRes.seeMore);
		final LinearLayout merchantClassMainifestationLayout =
				(LinearLayout) holder.findView(Resources2.ColorRes.merchantClassLayout);
		final TextView horizontalLine = (TextView) holder.findView(Resources2.ColorRes.horizontalLine);
		final TextView configPerconsume = (TextView) holder.findView(Resources2.ColorRes.perConsume);
		final SimpleDraweeView merchantLogo = (SimpleDraweeView) holder.findView(Resources2.ColorRes.merchantLogo);

		// Placeholder image, failure image and scale type are set on every bind, so a recycled
		// view always has them.
		final GenericDraweeHierarchy hierarchy = merchantLogo.getHierarchy();
		hierarchy.setPlaceholderImage(context.getResources().getDrawable(Resources2.Drawable2.merchantLogoPlaceholder), ScalingUtils.ScaleType.CENTER_CROP);
		hierarchy.setFailureImage(context.getResources().getDrawable(Resources2.Drawable2.merchantLogoPlaceholder), ScalingUtils.ScaleType.CENTER_CROP);
		hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);

		// Rounding is created only once per view, since a recycled view already carries it.
		if (hierarchy.getRoundingParams() == null) {
			RoundingParams roundingParams = new RoundingParams();
			roundingParams.setCornersRadii(cornerRadius, cornerRadius, cornerRadius, cornerRadius);
			hierarchy.setRoundingParams(roundingParams);
		}

		final MerchantCouponEntity merchant = coupons.get(position);

		// 其他展示的优惠
		couponsLayout.setVisibility(View.VISIBLE);
		// Visibility is reset and old offer rows are removed first, because a recycled row still
		// holds the previous merchant's offers.
		seeMoreView.setVisibility(View.GONE);
		couponsLayout.removeAllViews();

		// The four coupon lines and the see-more label appear only when the merchant has a
		// non-empty coupon list. Each line is added only when its own text is non-null, so a
		// merchant with a deduction and a gift gets two rows, in that order.
		if (merchant.getMerchantCouponList() != null && merchant.getMerchantCouponList().size() > 0) {
			seeMoreView.setVisibility(View.VISIBLE);
			// 优惠券减免
			if (merchant.getCouponDeduction() != null) {
				// Each offer row is a new inflation of the same offer layout, with an icon that
				// matches its kind.
				View convertView = LayoutInflater.from(context).inflate(Resources2.Layout.itemMerchantOffer, null);
				ImageView feixingIconImg = (ImageView) convertView.findViewById(Resources2.ColorRes.offerIcon);
				TextView feixingIconContent = (TextView) convertView.findViewById(Resources2.ColorRes.offerContent);
				feixingIconContent.setText(merchant.getCouponDeduction());
				feixingIconImg.setImageDrawable(context.getResources().getDrawable(Resources2.Drawable2.couponDeductionIcon));
				couponsLayout.addView(convertView);
			}
			// 优惠券折扣
			if (merchant.getCouponDiscount() != null) {
				View convertView = LayoutInflater.from(context).inflate(Resources2.Layout.itemMerchantOffer, null);
				ImageView feixingIconImg = (ImageView) convertView.findViewById(Resources2.ColorRes.offerIcon);
				TextView feixingIconContent = (TextView) convertView.findViewById(Resources2.ColorRes.offerContent);
				feixingIconContent.setText(merchant.getCouponDiscount());
				feixingIconImg.setImageDrawable(context.getResources().getDrawable(Resources2.Drawable2.couponDiscountIcon));
				couponsLayout.addView(convertView);
			}
			// 满减优惠
			if (merchant.getCouponFullcut() != null) {
				View convertView = LayoutInflater.from(context).inflate(Resources2.Layout.itemMerchantOffer, null);
				ImageView feixingIconImg = (ImageView) convertView.findViewById(Resources2.ColorRes.offerIcon);
				TextView feixingIconContent = (TextView) convertView.findViewById(Resources2.ColorRes.offerContent);
				feixingIconContent.setText(merchant.getCouponFullcut());
				feixingIconImg.setImageDrawable(context.getResources().getDrawable(Resources2.Drawable2.couponFullcutIcon));
				couponsLayout.addView(convertView);
			}
			// 赠品
			if (merchant.getCouponGift() != null) {
				View convertView = LayoutInflater.from(context).inflate(Resources2.Layout.itemMerchantOffer, null);
				ImageView feixingIconImg = (ImageView) convertView.findViewById(Resources2.ColorRes.offerIcon);
				TextView feixingIconContent = (TextView) convertView.findViewById(Resources2.ColorRes.offerContent);
				feixingIconContent.setText(merchant.getCouponGift());
				feixingIconImg.setImageDrawable(context.getResources().getDrawable(Resources2.Drawable2.couponGiftIcon));
				couponsLayout.addView(convertView);
			}
		}

		// 套餐展示
		if (merchant.getComboList() != null && !merchant.getComboList().isEmpty()) {
			// Combos are shown whether or not there are coupons, as one row holding all combo
			// names joined together.
			View convertView = LayoutInflater.from(context).inflate(Resources2.Layout.itemMerchantOffer, null);
			ImageView feixingIconImg = (ImageView) convertView.findViewById(Resources2.ColorRes.offerIcon);
			TextView feixingIconContent = (TextView) convertView.findViewById(Resources2.ColorRes.offerContent);
			feixingIconContent.setText(joinComboNames(merchant.getComboList()));
			feixingIconImg.setImageDrawable(context.getResources().getDrawable(Resources2.Drawable2.comboIcon));
			couponsLayout.addView(convertView);
		}

		// 设置数据
		merchantNameView.setText(merchant.getMerchantname());
		// The town text is cut after its first mark, and distance and per-person spend go through
		// the shared formatters.
		xingweiTextView.setText(DisplayUtils.substringAfterFirstMark(merchant.getTown()));
		distanceCurrentView.setText(DisplayUtils.formatCount(merchant.getDistancecurrent()));
		configPerconsume.setText(CouponFormatter.formatPricePerPerson(merchant.getPerconsume()));

		// 获取商家图片
		if (merchant.getMerchantimage() != null && merchant.getMerchantimage().size() > 0) {
			// The first image is used. A null first entry leaves logoUrl null.
			String logoUrl = null;
			if (merchant.getMerchantimage().get(0) != null) {
				MerchantImageEntity merchantImage = merchant.getMerchantimage().get(0);
				// Image paths are relative, so they are prefixed with the file server base URL
				// from ApiConfig.
				logoUrl = ApiConfig.fastdfsBaseUrl + merchantImage.getUrl();
			} else {
				logoUrl = null;
            }
            ImageLoader.getInstance().displayImage(merchantLogo, DisplayUtils.insertBeforeLastMark(logoUrl), null);
        }else {
            // Without an image list, getMedmerchantimgurl is used when it is non-empty; otherwise
            // the URL stays null.
            String logoUrl = null;
            if (!StringUtils.isEmpty(merchant.getMedmerchantimgurl())) {
                logoUrl = ApiConfig.fastdfsBaseUrl + merchant.getMedmerchantimgurl();
            }
            ImageLoader.getInstance().displayImage(merchantLogo, DisplayUtils.insertBeforeLastMark(logoUrl), null);
        }

        // The class badge layout is always hidden on coupon rows.
        merchantClassMainifestationLayout.setVisibility(View.GONE);


		// The divider is dropped only under the last row.
		if (position == coupons.size() - 1) {
			horizontalLine.setVisibility(View.GONE);
		} else {
			horizontalLine.setVisibility(View.VISIBLE);
		}
		return contentView;
	}

	/**
	 * Concatenates the non-empty combo names in list order with no separator between them. Returns
	 * "" for a null or empty list.
	 */
	private String joinComboNames(List<MerchantComboEntity> comboList) {
		String serviceProject = "";
		if (comboList != null && !comboList.isEmpty()) {
			for (MerchantComboEntity combo : comboList){
				if (!TextUtils.isEmpty(combo.getComboName())){
					serviceProject = serviceProject + combo.getComboName() + "";
				}
			}

			if(!TextUtils.isEmpty(serviceProject)){
				serviceProject = serviceProject.substring(0, serviceProject.length() - 1);
			}
		}
		return serviceProject;
	}

}
