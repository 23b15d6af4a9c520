/*
 * Shows a coupon row and a red packet row for a payment, works out how much each takes off the
 * entered amount, and reports the resulting pay amount with the applied coupon and red packet
 * codes to a PriceChangeListener. setMerchant must come first, because requestCoupons and reset
 * log an error and return without a merchant. requestCoupons stores the amount and limits, clears
 * both selections, recomputes and asks MerchantApi for usable coupons, while selectCoupon and
 * selectRedPacket store a pick and recompute. All of these go through refreshDisplay, which
 * updates both rows, derives the codes and calls dispatchPayAmount; only a coupon pick also
 * triggers the red packet list request.
 */
package com.bradeno.lbc.component.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradeno.lbc.R;
import com.bradeno.lbc.api.MerchantApi;
import com.bradeno.lbc.app.widget.TableViewCouponItem;
import com.bradeno.lbc.http.entity.AbleUseCouponEntity;
import com.bradeno.lbc.http.entity.CouponDetailEnity;
import com.bradeno.lbc.http.entity.MerchantEntity;
import com.bradeno.lbc.http.entity.RedPacketEntity;
import com.bradeno.lbc.http.response.AbleUseCouponResponse;
import com.bradeno.lbc.http.response.RedPacketResponse;

import java.math.BigDecimal;

public class CouponAndRedPacketWidget extends RelativeLayout {
	
	/**
	 * Passed with each MerchantApi call as its request code: COUPON_REQUEST_CODE for the coupon
	 * lookup, RED_PACKET_REQUEST_CODE for the red packet list.
	 */
	private static final int COUPON_REQUEST_CODE = 0x100;
	private static final int RED_PACKET_REQUEST_CODE = 0x101;
	
	public static final int COUPON_TYPE = 0x200;
	public static final int RED_PACKET_TYPE = 0x201;
	
	/**
	 * Raw amount text as given to requestCoupons, parsed wherever a number is needed; an empty or
	 * unparsable value counts as 0.
	 */
	String amount = "";
	private CouponDetailEnity couponDetail;
	
	/**
	 * Red packet selection index: 0 means nothing is chosen, and a positive value marks the row
	 * available and is passed to setCount.
	 */
	int redPacketPosition;
	AbleUseCouponEntity selectedCoupon;
	RedPacketEntity selectedRedPacket;
	int couponPosition;
	private TableViewCouponItem couponItem;
	private View couponLayout;
	private TableViewCouponItem redPacketItem;
	
	/**
	 * Codes handed to the listener; refreshDisplay sets each to empty whenever its discount is not
	 * applied.
	 */
	String couponCode;
	String redPacketCode;
	
	/**
	 * Last pay amount sent to the listener, formatted to two decimals.
	 */
	private String payAmount = "";
	private String totalDiscount = "";
	MerchantEntity merchant;
	
	/**
	 * Upper bound on the total discount, enforced only when it is non-empty and ignoreAmountLimit
	 * is false.
	 */
	private String maxAmount;
	private boolean ignoreAmountLimit;
	private boolean disableRedPacket;
	
	private PriceChangeListener amountListener;

	private View redPacketLayout;

	private View hintLayout;
	
	public CouponAndRedPacketWidget(Context context) {
		this(context, null);
	}

	public CouponAndRedPacketWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public CouponAndRedPacketWidget(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
		LayoutInflater.from(context).inflate(R.layout.widget_coupon_and_red_packet , this, true);
		couponItem = (TableViewCouponItem) findViewById(R.id.coupon_item);
		couponItem.getNameView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		couponItem.getCountView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		couponItem.getSubtitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		couponItem.setCount(0, true);
		couponItem.setAvailable(false);
		couponLayout = findViewById(R.id.coupon_layout);
		redPacketLayout = findViewById(R.id.red_packet_layout);
		hintLayout = findViewById(R.id.hint_layout);
		redPacketItem = (TableViewCouponItem) findViewById(R.id.red_packet_item);
		redPacketItem.getNameView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		redPacketItem.getCountView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
		redPacketItem.getSubtitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		redPacketItem.setCount(0, true);
		redPacketItem.setAvailable(false);
		couponItem.setClickListener(new ChooseCouponClickListener(this));
		redPacketItem.setClickListener(new RedPacketClickListener(this));
	}
	
	public void setMerchant(MerchantEntity merchant) {
		this.merchant = merchant;
	}
	
	public void setCouponDetail(CouponDetailEnity couponDetail) {
		this.couponDetail = couponDetail;
	}
	
	public void requestCouponsByValue(double value, String maxAmountSketch, boolean ignoreAmountLimitSketch) {
		requestCouponsForAmount(String.valueOf(value), maxAmountSketch, ignoreAmountLimitSketch);
	}
	
	public void requestCouponsForAmount(String amountSketch, String maxAmountSketch, boolean ignoreAmountLimitSketch) {
		// Both convenience overloads keep red packets enabled by passing disableRedPacket as
		// false.
		requestCoupons(amountSketch, maxAmountSketch, ignoreAmountLimitSketch, false);
	}
	
	public void requestCoupons(String amountSketch, String maxAmountSketch, boolean ignoreAmountLimitSketch, boolean disableRedPacket) {
		// A null amount is ignored and leaves the current state untouched.
		if (amountSketch == null) {
			return;
		}
		if (merchant == null) {
			Log.e("14838", getContext().getString(R.string.merchant_not_set));
			return;
		}
		this.amount = amountSketch;
		this.maxAmount = maxAmountSketch;
		this.ignoreAmountLimit = ignoreAmountLimitSketch;
		this.disableRedPacket = disableRedPacket;
		// Selections are cleared before the request, so the display shows no picked discounts
		// until selectCoupon or selectRedPacket is called.
		this.couponPosition = 0;
		this.selectedCoupon = null;
		this.redPacketPosition = 0;
		this.selectedRedPacket = null;
		// With no selections this recomputes using only couponDetail, if it is set, and does not
		// request red packets.
		refreshDisplay(false);
		MerchantApi.getInstance().getRecommendCouponByMoney(getContext(),
				merchant.getMerchantcode(), amount, new AbleUseCouponResponse(), new CouponResponseCallback(this),
				COUPON_REQUEST_CODE);
	}
	
	/**
	 * Recomputes both rows and the pay amount from the current selections; with
	 * updateRedPacketList true and red packets allowed, it then requests the red packet list.
	 */
	void refreshDisplay(boolean updateRedPacketList) {
		couponItem.setCount(couponPosition, isAmountZero());
		couponItem.setAvailable(couponPosition > 0);
		double couponDiscount = 0;
		boolean isGiftCoupon = false;
		// A picked coupon takes precedence over couponDetail; with neither, no coupon applies.
		if (this.selectedCoupon != null) {
			couponDiscount = calculateCouponDiscount(selectedCoupon);
			couponCode = selectedCoupon.getCouponcode();
			isGiftCoupon = "giftcoupon".equals(selectedCoupon.getCoupontype());
		} else if (couponDetail != null) {
			couponDiscount = calculateCouponDiscount((AbleUseCouponEntity)null);
			couponCode = couponDetail.getCouponcode();
			isGiftCoupon = "giftcoupon".equals(couponDetail.getCoupontype());
		} else {
			couponCode = "";
		}
		// An unparsable amount leaves payAmount at 0, so no red packet can apply and
		// dispatchPayAmount reports 0.00.
		double payAmount = 0;
		try {
			payAmount = Double.parseDouble(amount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		boolean showRedPacketLayout = true;
		// Cap check, e.g. maxAmount 10 and coupon 12: 10 - 12 is not above 0, so red packets are
		// off and the coupon drops to 9.99, keeping 0.01 under the cap.
		if (!ignoreAmountLimit 
				&& !TextUtils.isEmpty(maxAmount)) {
			showRedPacketLayout = new BigDecimal(maxAmount).subtract(new BigDecimal(couponDiscount)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() > 0;
			if (!showRedPacketLayout) {
				couponDiscount = Math.max(0, new BigDecimal(maxAmount).subtract(new BigDecimal("0.01")).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
			}
		}
		// disableRedPacket overrides the cap result and always turns red packets off.
		if (disableRedPacket) {
			showRedPacketLayout = false;
		}
		// A gift coupon contributes 0 from calculateCouponDiscount, yet it still shows as used
		// whenever the amount is positive; any other coupon shows as used only with a positive
		// discount.
		if (isGiftCoupon 
				&& new BigDecimal(payAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() > 0) {
			couponItem.setSubtitle("- \uffe5" + new BigDecimal("" + couponDiscount).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
			couponItem.getNameView().setTextColor(getResources().getColor(R.color.text_highlight));			
			couponItem.setName(getContext().getString(R.string.coupon_used));
		} else if (couponDiscount > 0) {
			couponItem.setSubtitle("- \uffe5" + new BigDecimal("" + couponDiscount).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
			couponItem.getNameView().setTextColor(getResources().getColor(R.color.text_highlight));			
			couponItem.setName(getContext().getString(R.string.coupon_used));
		} else {
			// Clearing the code here means a coupon that takes nothing off is not reported to the
			// listener.
			couponCode = "";
			couponItem.setName(getContext().getString(R.string.coupon_not_used));
			couponItem.getNameView().setTextColor(getResources().getColor(R.color.text_normal));
			couponItem.setSubtitle("");
		}
		double redPacketDiscount = 0;
		
		redPacketItem.setCount(redPacketPosition, isAmountZero());
		redPacketItem.setAvailable(redPacketPosition > 0);
		// A red packet applies only when red packets are allowed and the coupon leaves something
		// to pay.
		if (showRedPacketLayout && (couponDiscount < payAmount))  {
			if (this.selectedRedPacket != null) {
				redPacketDiscount = new BigDecimal(selectedRedPacket.getAmount()).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				if (!ignoreAmountLimit 
						&& !TextUtils.isEmpty(maxAmount)) {
					// Example: maxAmount 10, coupon 3 and red packet 8 give 10 - 3 - 8 = -1, so
					// the red packet is cut to 10 - 3 - 0.01 = 6.99.
					BigDecimal deltaAmount = new BigDecimal(maxAmount).subtract(new BigDecimal(couponDiscount)).subtract(new BigDecimal(redPacketDiscount));
					if (deltaAmount.doubleValue() <= 0) {
						redPacketDiscount = new BigDecimal(maxAmount).subtract(new BigDecimal(couponDiscount)).subtract(new BigDecimal("0.01")).doubleValue();
					}
				} else if (payAmount < couponDiscount + redPacketDiscount) {
					// Without a cap, the red packet is cut to whatever the coupon leaves: amount
					// 20, coupon 15 and red packet 8 give 5.
					redPacketDiscount = new BigDecimal("" + payAmount).subtract(new BigDecimal("" + couponDiscount)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				}
				redPacketItem.setSubtitle("- \uffe5" + new BigDecimal("" + redPacketDiscount).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
				redPacketItem.setName(getContext().getString(R.string.red_packet_used));
				redPacketItem.getNameView().setTextColor(getResources().getColor(R.color.text_highlight));
				redPacketCode = selectedRedPacket.getRedpacketcode();
			} else {
				redPacketCode = "";
				redPacketItem.setName(getContext().getString(R.string.red_packet_not_used));
				redPacketItem.getNameView().setTextColor(getResources().getColor(R.color.text_normal));
				redPacketItem.setSubtitle("");
			}
		} else {
			redPacketCode = "";
			redPacketItem.setName(getContext().getString(R.string.red_packet_not_used));
			redPacketItem.getNameView().setTextColor(getResources().getColor(R.color.text_normal));
			redPacketItem.setSubtitle("");
		}
		totalDiscount = new BigDecimal(couponDiscount).add(new BigDecimal(redPacketDiscount)).toString();
		// Builds the operands from the string forms of the doubles, subtracts in decimal, then
		// rounds half-up to two places.
		BigDecimal pay = new BigDecimal("" + payAmount).subtract(new BigDecimal("" + couponDiscount)).subtract(new BigDecimal("" + redPacketDiscount)).setScale(2, BigDecimal.ROUND_HALF_UP);
		dispatchPayAmount(pay.doubleValue());
		// Only selectCoupon passes true, so the list is refetched after each coupon pick while red
		// packets are allowed.
		if (showRedPacketLayout && updateRedPacketList) {
			requestRedPackets();
		}
	}
	
	/**
	 * An empty or unparsable amount counts as zero; the result is passed to setCount on both rows.
	 */
	private boolean isAmountZero() {
		double amount = 0;
		try {
			amount = Double.parseDouble(this.amount);
		} catch (Exception e) {
			
		}
		return amount <= 0;
	}
	
	/**
	 * Returns the discount for item, or for couponDetail when item is null, and 0 when both are
	 * null, rounded half-up to two decimals. The quota field is read into condition, quotanote
	 * into quota and quotanotevalue into quotanote. If a parse fails partway, the values read so
	 * far are kept and the rest stay 0.
	 */
	private double calculateCouponDiscount(AbleUseCouponEntity item) {
		double discountAmount = 0;
		if (item != null || couponDetail != null) {
			double condition = 0, quota = 0, quotanote = 0,  payAmount = 0;
			String type = null;
			if (item != null) {
				type = item.getCoupontype();
				try {
					payAmount = Double.parseDouble(amount);
					condition = Double.parseDouble(item.getQuota());
					quota = Double.parseDouble(item.getQuotanote());
					quotanote = Double.parseDouble(item.getQuotanotevalue());
				} catch(Exception e){
					e.printStackTrace();
				}
			} else {
				try {
					payAmount = Double.parseDouble(amount);
					condition = Double.parseDouble(couponDetail.getQuota());
					quota = Double.parseDouble(couponDetail.getQuotanote());
					quotanote = Double.parseDouble(couponDetail.getQuotanotevalue());
				} catch(Exception e){
					e.printStackTrace();
				}
				type = couponDetail.getCoupontype();
			}
			// Gift coupons take nothing off here.
			if ("giftcoupon".equals(type)) {
			} else if ("fullcutcoupon".equals(type)) {
				// Full-cut example: amount 100, condition 80 and quota 20 give 20; an amount below
				// the condition gives 0; the result never exceeds the amount.
				if(condition <= payAmount){
					discountAmount = quota;
				}
				if(discountAmount > payAmount){
					discountAmount = payAmount;
				}
			} else if ("discount".equals(type)) {
				// Rate example: condition 0.8, amount 50 and minimum 30 give (1 - 0.8) * 50 = 10;
				// a non-zero quota caps it, so quota 5 gives 5, and quota 0 leaves it uncapped.
				if (quotanote <= payAmount){
					BigDecimal big1 = new BigDecimal("1");
					BigDecimal big2 = new BigDecimal("" + condition);
					BigDecimal big3 = new BigDecimal("" + payAmount);
					BigDecimal big4 = big1.subtract(big2).multiply(big3);
					discountAmount = big4.doubleValue();
				}
				if(discountAmount > quota && quota != 0){
					discountAmount = quota;
				}
			} else if ("deduction".equals(type)) {
				// Deduction takes the lesser of condition and amount, e.g. condition 30 on an
				// amount of 20 gives 20.
				if(condition < payAmount){
					discountAmount = condition;
				} else {
					discountAmount = payAmount;
				}
			}
			discountAmount = new BigDecimal("" + discountAmount).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		}
		return discountAmount;
	}
	
	/** 
	* @Title: dispatchPayAmount 
	* @Description: 传递支付金额
	*/
	private void dispatchPayAmount(double amount) {
		// A non-positive result is raised to 0.01, so a fully covered amount of 20 reports "0.01";
		// an amount that is empty, unparsable or not above 0 reports "0.00" instead.
		double displayAmount = 0;
		if (amount <= 0) {
			amount = 0.01;
		}
		try {
			// 原金额无法解析或不大于0时，支付金额为0
			if (!(Double.parseDouble(this.amount) <= 0)) {
				displayAmount = amount;
			}
		} catch (Exception e) {
			
		}
		payAmount = new BigDecimal(displayAmount).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
		// The listener is optional; payAmount is updated either way.
		if (amountListener != null) {
			amountListener.onAmountChanged(payAmount, couponCode, redPacketCode);
		}
	}
	
	private void requestRedPackets() {
		if (merchant == null) {
			return;
		}
		double amount = 0;
		try {
			amount = Double.parseDouble(this.amount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// An unparsable or non-positive amount is sent as "0", otherwise the raw text; the
		// response goes to CouponResponseCallback2.
		MerchantApi.getInstance().getRetpacketList(getContext(), merchant.getFcode(),
				merchant.getMerchantcode(), amount <= 0 ? "0" : this.amount , new RedPacketResponse(),
				new CouponResponseCallback2(this),
				RED_PACKET_REQUEST_CODE);
	}
	
	public void selectCoupon(int position, AbleUseCouponEntity selectedCoupon) {
		// Picking a coupon drops couponDetail so refreshDisplay uses only the picked entity, and
		// passing true refetches red packets.
		this.couponDetail = null;
		this.couponPosition = position;
		this.selectedCoupon = selectedCoupon;
		refreshDisplay(true);
	}

	public void selectRedPacket(int position,
			RedPacketEntity selectedRedPacket) {
		// A red packet pick recomputes without refetching the list.
		this.redPacketPosition = position;
		this.selectedRedPacket = selectedRedPacket;
		refreshDisplay(false);
	}
	
	public void setAmountListener(
			PriceChangeListener amountListener) {
		this.amountListener = amountListener;
	}

	/** 
	* @Title: setCouponVisibility 
	* @Description: 设置优惠券布局的可见性
	* @param visibility     
	*/
	public void setCouponVisibility(int visibility) {
		couponLayout.setVisibility(visibility);
	}
	
	public void setRedPacketVisibility(int visibility) {
		redPacketLayout.setVisibility(visibility);
	}
	
	public void setHintVisibility(int visibility) {
		hintLayout.setVisibility(visibility);
	}
	
	/**
	 * Clears both selections but keeps the amount, the limits and couponDetail.
	 */
	public void reset() {
		if (merchant == null) {
			Log.e("14838", getContext().getString(R.string.merchant_not_set));
			return;
		}
		this.couponPosition = 0;
		this.selectedCoupon = null;
		this.redPacketPosition = 0;
		this.selectedRedPacket = null;
		refreshDisplay(false);
	}
	
	/**
	 * Receives the formatted pay amount and the applied codes; a code is empty when its discount
	 * is not used.
	 */
	public interface PriceChangeListener {
		void onAmountChanged(String payAmount, String couponCode, String redPacketCode);
		
	}
}
