/*
 * A merchant card for order details showing name, address and a call icon. The constructor
 * inflates the layout and attaches two click listeners that hold this view: the info row opens the
 * merchant detail screen, and the icon runs callMerchant. Both act only after setMerchant has
 * stored a non-null merchant; before that, taps do nothing visible.
 */
package com.bradeno.lbc.app.order.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.app.model.DisplayUtils;
import com.bradeno.lbc.common.base.BaseActivity;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.util.StringUtils;

/**
 * 订单详情商户信息
 *
 */
public class OrderMerchantView extends RelativeLayout {

	// 控件
	private LinearLayout callRow;
	private TextView nameText;
	private TextView addressText;
	private ImageView callIcon;

	/**
	 * Package-visible so the click listeners in this package can read it; stays null until
	 * setMerchant receives a non-null entity.
	 */
	MerchantEntity merchant;
	private Context context;

	public OrderMerchantView(Context context) {
		this(context, null);
	}

	public OrderMerchantView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OrderMerchantView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context=context;
		LayoutInflater.from(context).inflate(Resources2.Layout.order_merchant_view, this,true);
		// 控件
		callRow = (LinearLayout) findViewById(Resources2.ColorRes.ll_merchant_info);
		nameText = (TextView) findViewById(Resources2.ColorRes.tv_merchant_name);
		addressText = (TextView) findViewById(Resources2.ColorRes.tv_merchant_address);
		callIcon = (ImageView) findViewById(Resources2.ColorRes.iv_call_merchant);
		bindListeners();
	}

	private void bindListeners() {
		callRow.setOnClickListener(new MerchantDetailClickListener(this));
		callIcon.setOnClickListener(new ContactClickListener(this));
	}

	public void setMerchant(MerchantEntity merchant) {
		// A null argument is ignored, keeping the previously bound merchant and its texts.
		if (merchant != null) {
			this.merchant = merchant;
			// 商户名称
			nameText.setText(this.merchant.getName());
			// 有无联系电话决定呼叫图标
			String telephone=this.merchant.getTelephone();
			String mobilenumber=this.merchant.getMobilenumber();
			// The icon is only a visual cue: the disabled image shows when both numbers are empty,
			// but taps still reach callMerchant, which then shows a toast.
			if (StringUtils.isEmpty(telephone)
					&& StringUtils.isEmpty(mobilenumber)) {
				callIcon.setImageDrawable(getResources().getDrawable(Resources2.Drawable2.ic_call_disabled));
			} else {
				callIcon.setImageDrawable(getResources().getDrawable(Resources2.Drawable2.ic_call));
			}

			// 地址
			addressText.setText(DisplayUtils
					.substringAfterFirstMark(this.merchant.getAddress()));
		}
	}
	// 联系商家
	final  void callMerchant(){
		if (merchant != null) {

			String tel = merchant.getTelephone();

			String phone = merchant.getMobilenumber();
			// With both numbers present they are passed as one string "tel,phone". The context is
			// cast to BaseActivity, so this view must live inside such an activity for any call
			// path to work.
			if (!StringUtils.isEmpty(tel)&&!StringUtils.isEmpty(phone)) {
				((BaseActivity) context).callPhone(tel + "," + phone, AuthConfig.authCode07);
			} else {
				if (!StringUtils.isEmpty(tel)) {
					((BaseActivity) context).callPhone(tel, AuthConfig.authCode07);
				} else if (!StringUtils.isEmpty(phone)) {
					((BaseActivity) context).callPhone(phone, AuthConfig.authCode07);
				} else {
					// With neither number, a toast from string resources is shown instead of
					// dialling.
					AppUtil.showToast(getContext(), getContext()
							.getString(Resources2.StringRes.merchant_no_phone));
				}
			}
		}
	}

	// 商户名称控件
	public TextView getNameText() {
		return nameText;
	}
	// 地址控件
	public TextView getAddressText() {
		return addressText;
	}
	// 呼叫图标控件
	public ImageView getCallIcon() {
		return callIcon;
	}
}
