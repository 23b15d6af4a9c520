/*
 * A vertical goods row showing a rounded product image, title, model, unit price, count, subtotal,
 * discount and remark. The constructor inflates the layout, and initViews caches the children and
 * configures the image hierarchy. Setters then fill single fields, and the kept hierarchy lets
 * callers swap placeholder and failure images later. setPriceInfo and setContentVisible both drive
 * the price row's visibility, so whichever runs last decides it.
 */
package com.bradeno.lbc.app.order.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public class OrderGoodsInfoView extends LinearLayout {

	private Context context;

	// 控件
	private SimpleDraweeView productImage;
	private TextView titleText;
	private TextView modelText;
	private TextView priceText;
	private TextView countText;
	private TextView subPriceText;
	private TextView discountText;
	private LinearLayout priceRow;
	private TextView remarkText;
	/**
	 * Kept from initViews so setPlaceholderImage and setFailureImage can change it after
	 * construction.
	 */
	private GenericDraweeHierarchy hierarchy;

	public OrderGoodsInfoView(Context context) {
		this(context, null);
	}

	public OrderGoodsInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// 初始化布局
		LayoutInflater.from(context).inflate(Resources2.Layout.order_goods_info_view, this);
		// 垂直方向
		setOrientation(VERTICAL);
		initViews();
	}

	private void initViews() {

		productImage = (SimpleDraweeView) findViewById(Resources2.ColorRes.iv_goods_image);
		titleText = (TextView) findViewById(Resources2.ColorRes.tv_goods_title);
		modelText = (TextView) findViewById(Resources2.ColorRes.tv_goods_model);
		priceText = (TextView) findViewById(Resources2.ColorRes.tv_goods_price);
		countText = (TextView) findViewById(Resources2.ColorRes.tv_goods_count);
		subPriceText = (TextView) findViewById(Resources2.ColorRes.tv_sub_price);
		discountText = (TextView) findViewById(Resources2.ColorRes.tv_discount);
		priceRow = (LinearLayout) findViewById(Resources2.ColorRes.ll_price_info);
		remarkText = (TextView) findViewById(Resources2.ColorRes.tv_remark);

		// 设置默认图片
		hierarchy = productImage.getHierarchy();
		// The same default goods drawable serves as placeholder and failure image, both
		// centre-cropped like the loaded image.
		hierarchy.setPlaceholderImage(getResources().getDrawable(Resources2.Drawable2.default_goods_image), ScalingUtils.ScaleType.CENTER_CROP);
		hierarchy.setFailureImage(getResources().getDrawable(Resources2.Drawable2.default_goods_image), ScalingUtils.ScaleType.CENTER_CROP);
		hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
		RoundingParams roundingParams = new RoundingParams();
		// Corner radius is 4 dp converted to pixels; at density 3.0 each corner gets 12 px.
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

	public void setPlaceholderImage(Drawable drawable, ScalingUtils.ScaleType scaleType) {
		hierarchy.setPlaceholderImage(drawable, scaleType);
	}

	public void setFailureImage(Drawable drawable, ScalingUtils.ScaleType scaleType) {
		hierarchy.setFailureImage(drawable, scaleType);
	}

	public void setTitle(String title) {
		this.titleText.setText(title);
	}

	public void setPriceInfo(String totalPrice, String subPrice,
			String payedPrice) {
		// Calling this re-shows the price row even after setContentVisible(false) hid it.
		priceRow.setVisibility(View.VISIBLE);
		priceText.setText("￥" + totalPrice);
		subPriceText.setText("￥" + subPrice);
		// The discount label is always filled but shown only for a non-empty payedPrice. priceText
		// also takes the total here, overwriting any price written by setGoodsDetail.
		discountText.setText("优惠金额：-￥" + payedPrice);
		if (!TextUtils.isEmpty(payedPrice)) {
			discountText.setVisibility(View.VISIBLE);
		} else {
			discountText.setVisibility(GONE);
		}
	}

	/**
	 *
	 * @param num 不显示数量传0
	 */
	public void setGoodsDetail(String price,int num,String type){
		// An empty price or type becomes a single space, not blank text, and num 0 clears the
		// count. E.g. price "9.9", num 2, type "红色" give "￥9.9", "  × 2" and "商品型号: 红色".
		String goodsPrice="￥"+price;
		String goodsNum="  × "+num;
		String goodsType="商品型号: "+type;
		priceText.setText(TextUtils.isEmpty(price) ? " " :goodsPrice);
		countText.setText((num == 0) ? "" :goodsNum);
		modelText.setText(TextUtils.isEmpty(type) ? " " :goodsType);

	}

	/**
	 * Hiding also hides the discount label, while showing leaves it as setPriceInfo decided from
	 * the discount amount.
	 */
	public void setContentVisible(boolean visible) {
		if (visible) {
			priceText.setVisibility(View.VISIBLE);
			subPriceText.setVisibility(View.VISIBLE);
			priceRow.setVisibility(View.VISIBLE);
		} else {
			priceText.setVisibility(View.GONE);
			subPriceText.setVisibility(View.GONE);
			priceRow.setVisibility(View.GONE);
			discountText.setVisibility(View.GONE);
		}
	}

	public void setRemark(String remark) {
		this.remarkText.setText(remark);
	}

	/**
	 * Unlike setPriceInfo, the text is set as given, without a currency sign.
	 */
	public void  setSubPrice(String money){
		this.subPriceText.setText(money);
	}
}
