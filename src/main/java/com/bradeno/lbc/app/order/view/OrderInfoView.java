/*
 * A compact order summary row with a rounded product image, title, total, paid amount and optional
 * discount. The constructor inflates the layout, caches the children and configures the image
 * hierarchy once. setPriceInfo fills the amounts and setContentVisible shows or hides them; both
 * act on the same price row, so the later call wins.
 */
package com.bradeno.lbc.app.order.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bradeno.imageloader.main.ImageLoader;
import com.bradeno.lbc.Resources2;

public class OrderInfoView extends LinearLayout {

	private Context context;

	// 控件
	private SimpleDraweeView productImage;
	private TextView titleText;
	private TextView priceText;
	private TextView paidText;
	private TextView discountText;
	private LinearLayout priceRow;

	public OrderInfoView(Context context) {
		this(context, null);
	}

	public OrderInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 初始化布局
		LayoutInflater.from(context).inflate(Resources2.Layout.order_info_view, this);
		// 垂直方向
		setOrientation(VERTICAL);
		initViews();
	}

	private void initViews() {

		productImage = (SimpleDraweeView) findViewById(Resources2.ColorRes.iv_goods_image);
		titleText = (TextView) findViewById(Resources2.ColorRes.tv_goods_title);
		priceText = (TextView) findViewById(Resources2.ColorRes.tv_goods_price);
		paidText = (TextView) findViewById(Resources2.ColorRes.tv_sub_price);
		discountText = (TextView) findViewById(Resources2.ColorRes.tv_discount);
		priceRow = (LinearLayout) findViewById(Resources2.ColorRes.ll_price_info);

		// 设置默认图片
		GenericDraweeHierarchy hierarchy = productImage.getHierarchy();
		// Placeholder and failure images both use the default goods drawable, centre-cropped.
		hierarchy.setPlaceholderImage(getResources().getDrawable(Resources2.Drawable2.default_goods_image), ScalingUtils.ScaleType.CENTER_CROP);
		hierarchy.setFailureImage(getResources().getDrawable(Resources2.Drawable2.default_goods_image), ScalingUtils.ScaleType.CENTER_CROP);
		hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
		RoundingParams roundingParams = new RoundingParams();
		// Radius is 4 dp in pixels, e.g. 6 px at density 1.5.
		float dpi = getResources().getDisplayMetrics().density;
		roundingParams.setCornersRadii(4 * dpi, 4 * dpi,
				4 * dpi, 4 * dpi);
		hierarchy.setRoundingParams(roundingParams);
	}

	public void setProductImageRes(int resId) {
		this.productImage.setImageResource(resId);
	}

	/**
	 * 加载图片
	 *
	 * @param url
	 */
	public void loadImage(String url) {
		ImageLoader.getInstance().displayImage(productImage, url, null);
	}

	public void setTitle(String title) {
		this.titleText.setText(title);
	}

	/**
	 *
	 * @param discountPrice
	 *            优惠金额
	 */
	public void setPriceInfo(String totalPrice, String paidPrice,
			String discountPrice) {
		// Re-shows the price row even if setContentVisible(false) hid it earlier.
		priceRow.setVisibility(View.VISIBLE);
		priceText.setText("￥" + totalPrice);
		paidText.setText("￥" + paidPrice);
		// The discount line is filled every time but becomes visible only for a non-empty
		// discountPrice; null or empty hides it.
		discountText.setText("优惠金额：-￥" + discountPrice);
		if (!TextUtils.isEmpty(discountPrice)) {
			discountText.setVisibility(View.VISIBLE);
		} else {
			discountText.setVisibility(GONE);
		}
	}

	/**
	 * Hiding also removes the discount line; showing leaves its visibility as setPriceInfo set it.
	 */
	public void setContentVisible(boolean visible) {
		if (visible) {
			priceText.setVisibility(View.VISIBLE);
			paidText.setVisibility(View.VISIBLE);
			priceRow.setVisibility(View.VISIBLE);
		} else {
			priceText.setVisibility(View.GONE);
			paidText.setVisibility(View.GONE);
			priceRow.setVisibility(View.GONE);
			discountText.setVisibility(View.GONE);
		}
	}
}
