/*
 * Shows the platform voucher row of an order and works out the amount left to pay. The caller sets
 * the merchant first, then the amount. applyAmount resets the selection, refreshes the display and
 * requests the available red packets. setRedPacket stores a count and chosen packet and recomputes
 * the display. refreshDisplay caps the discount at the order amount and derives the payable total.
 * updateUsedAmount reports that total, with the chosen code, to the listener.
 */
package com.bradeno.lbc.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bradeno.lbc.Resources2;
import com.bradeno.lbc.api.MerchantApi;
import com.bradeno.lbc.app.widget.TableViewCouponItem;
import com.bradeno.lbc.http.entity.AbleUseCouponEntity;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.http.entity.RedPacketEntity;
import com.bradeno.lbc.http.response.RedPacketResponse;

import java.math.BigDecimal;

public class RedPacketWidget extends RelativeLayout {

	private TableViewCouponItem couponItem;

	public RedPacketWidget(Context mContext) {
		this(mContext, null);
	}

	public RedPacketWidget(Context mContext, AttributeSet attrs) {
		this(mContext, attrs, 0);
	}

	public RedPacketWidget(Context mContext, AttributeSet attrs, int defStyleAttr) {
		super(mContext, attrs, defStyleAttr);

		LayoutInflater.from(mContext).inflate(Resources2.Layout.redPacketWidget, this, true);
		couponItem = (TableViewCouponItem) findViewById(Resources2.ColorRes.couponItem);
		couponItem.getNameView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		couponItem.getCountView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		couponItem.getSubtitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		couponItem.setName("陆鲸平台消费券");
		// The row starts with a zero count and marked unavailable until a count is supplied.
		couponItem.setCount(0,true);
		couponItem.setAvailable(false);
		couponItem.setClickListener(new RedPacketClickListener2(this));

	}

	private OnRedPacketSelectedListener listener;
	private static final int QUERY_REQUEST_CODE = 0x0101;
	/**
	 * 0x0201 is 513, the same request code RedPacketClickListener uses when it opens the list.
	 */
	public static final int REQUEST_RED_PACKET_CODE = 0x0201;

	/**
	 * amountText holds the order amount as text, and every calculation parses it again. Text that
	 * cannot be parsed counts as 0.
	 */
	String redPacketCode, amountText = "";
	int redPacketCount;
	RedPacketEntity redPacket;
	MerchantEntity merchant;
	private AbleUseCouponEntity availableCoupon;

	private String appliedAmount = "";
	private String usedAmount = "";

	public void setMerchant(MerchantEntity merchant) {
		this.merchant = merchant;
	}

	/**
	 * String.valueOf(double) always includes a decimal part. For example, 100 becomes "100.0",
	 * which parses back to the same value.
	 */
	public void setAmount(double dAmount) {
		String sAmount = String.valueOf(dAmount);
		applyAmount(sAmount);
	}

	/**
	 * Does nothing until a merchant is set. The old count and packet are cleared and shown before
	 * the query, so the display never pairs a new amount with an old selection. A non-positive or
	 * unparsable amount is sent as "0".
	 */
	public void applyAmount(String sAmount) {
		if (sAmount != null && merchant != null) {
			amountText = sAmount;
			double dAmount = 0;
			try {
				dAmount = Double.parseDouble(amountText);
			} catch (Exception e) {
				e.printStackTrace();
			}
			redPacketCount = 0;
			redPacket = null;
			refreshDisplay();
			MerchantApi.getInstance().getRetpacketList(getContext(), merchant.getFcode(), "", dAmount <= 0 ? "0" : amountText,
					new RedPacketResponse(), new RedPacketCallback(this), QUERY_REQUEST_CODE);
		}
	}

	/**
	 * Example: an amount of 30 with a 50.00 packet caps the discount at 30.00 and leaves 0 to pay.
	 * An amount of 100 with a 20.5 packet leaves 79.50.
	 */
	final void refreshDisplay() {
		double dAmount = 0;
		try {
			dAmount = Double.parseDouble(amountText);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The second argument is true when the parsed amount is zero, negative or unparsable.
		couponItem.setCount(redPacketCount, isAmountZero());
		couponItem.setAvailable(redPacketCount > 0);

		double dCoupon = 0;
		if (redPacket != null) {
			BigDecimal bdCoupon = new BigDecimal(redPacket.getAmount());
			bdCoupon = bdCoupon.setScale(2, BigDecimal.ROUND_HALF_UP); // 面额
			dCoupon = bdCoupon.doubleValue();
			if (dAmount < dCoupon) {
				dCoupon = new BigDecimal(dAmount + "").setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
			}

			couponItem.setSubtitle("- ￥" + new BigDecimal(dCoupon + "").setScale(2, BigDecimal.ROUND_HALF_UP).toString());
			couponItem.setName(getContext().getString(Resources2.StringRes.redPacketUsed));
			couponItem.getNameView().setTextColor(getResources().getColor(Resources2.Animation2.couponUsedText));
			redPacketCode = redPacket.getRedpacketcode();
		} else {
			redPacketCode = "";
			couponItem.setName(getContext().getString(Resources2.StringRes.redPacketNone));
			couponItem.getNameView().setTextColor(getResources().getColor(Resources2.Animation2.couponDefaultText));
			couponItem.setSubtitle("");
		}
		// new BigDecimal(double) keeps the double's exact binary value, so this string may have
		// many more digits than two decimal places.
		usedAmount = new BigDecimal(dCoupon).toString();

		// Both values go through their decimal strings before subtracting, which avoids binary
		// rounding in the difference. The result is rounded half-up to two places.
		BigDecimal bdPay = new BigDecimal(dAmount + "");
		BigDecimal bdCou = new BigDecimal(dCoupon + "");
		double dPay = bdPay.subtract(bdCou).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		updateUsedAmount(dPay);
	}

	/**
	 * 金额是否为0
	 */
	private boolean isAmountZero() {
		double totalFee = 0;
		try {
			totalFee = Double.parseDouble(amountText);
		} catch (Exception ignored) {
		}
		return totalFee <= 0;
	}

	/**
	 * A positive order never pays less than 0.01, even when the packet covers it all. A zero,
	 * negative or unparsable order pays 0.00. The listener, if set, gets the two-decimal string
	 * and the current packet code, which is empty when no packet is chosen.
	 */
	private void updateUsedAmount(double pay) {
		double payable = 0;

		if (pay <= 0) {
			pay = 0.01;
		}

		// 金额无效或不大于0时应付为0
		try {
			if (!(Double.parseDouble(amountText) <= 0)) {
				payable = pay;
			}
		} catch (Exception ignored) {
		}
		appliedAmount = new BigDecimal(payable).setScale(2, BigDecimal.ROUND_HALF_UP).toString();

		if (listener != null) {
			listener.onRedPacketSelected(appliedAmount, redPacketCode);
		}
	}

	// 查询红包列表
	private void queryRedPackets() {
		if (merchant != null) {
			double dAmount = 0;
			try {
				dAmount = Double.parseDouble(amountText);
			} catch (Exception e) {
				e.printStackTrace();
			}

			MerchantApi.getInstance().getRetpacketList(getContext(), merchant.getFcode(), merchant.getMerchantcode(), dAmount <= 0 ? "0" : amountText,
					new RedPacketResponse(), new RedPacketRequestCallback(this), QUERY_REQUEST_CODE);
		}

	}

	// 设置红包
	public void setRedPacket(int count, RedPacketEntity packet) {
		// The count and packet are replaced together before the redraw, so the subtitle, name and
		// payable total all reflect this packet.
		redPacketCount = count;
		redPacket = packet;
		refreshDisplay();
	}

	public void setListener(OnRedPacketSelectedListener listener) {
		this.listener = listener;
	}


	public interface OnRedPacketSelectedListener {
		void onRedPacketSelected(String amount, String redPacketCode);
	}

}
