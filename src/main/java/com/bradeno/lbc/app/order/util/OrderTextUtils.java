/*
 * Static helpers that turn order entities into display text and signals. The discount summary is
 * built from the coupon and consumption-voucher fields. The first- and second-stage amounts are
 * picked from a pre-pay list by type code, and the installment stage is derived from the order
 * status plus the presence of a pre-pay list. One helper broadcasts an order status change as an
 * intent. The methods share no state and can be called in any order.
 */
package com.bradeno.lbc.app.order.util;

import android.content.Context;
import android.content.Intent;

import com.bradeno.lbc.biz.lbcApi.order.entity.OrderPreOrderEntity;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.http.entity.LbcOrderEntity;
import com.bradeno.lbc.http.entity.OnlinePaymentOrderEntity;
import com.bradeno.lbc.util.StringUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

public class OrderTextUtils {

	/**
	 * 获取优惠描述<br>
	 * (在没有红包的情况下直接显示优惠券的信息,有红包的情况下总的优惠金额减去优惠券的金额就是红包的金额)
	 */
	public static String getDiscountDescription(LbcOrderEntity entity) {
		String couponCode = entity.getCouponcode();// 优惠券
		String redPacketCode = entity.getRedpacketcode();// 消费券
		String discount = "";
		if (!StringUtils.isEmpty(couponCode)) {
			discount = "优惠券优惠" + entity.getFavorablemoney() + "元";
		}
		// The voucher amount is not stored; it is total discount minus coupon discount, rounded
		// half-up to two places. E.g. total "15.5" and coupon "10" give 5.5, formatted "5.50", so
		// the result reads "优惠券优惠10元，消费券优惠5.50元".
		if (!StringUtils.isEmpty(redPacketCode)) {
			try {
				double totalFavorableMoney = Double.parseDouble(entity
						.getTotalfavorablemoney());
				double favorableMoney = Double.parseDouble(entity
						.getFavorablemoney());
				BigDecimal b = new BigDecimal(totalFavorableMoney
						- favorableMoney);
				double redPacketFavorableMoney = b.setScale(2,
						BigDecimal.ROUND_HALF_UP).doubleValue();
				DecimalFormat df = new DecimalFormat("#0.00");
				String redPacket = df.format(redPacketFavorableMoney);
				if (!StringUtils.isEmpty(discount)) {
					discount += "，";
				}
				discount += "消费券优惠" + redPacket + "元";
			} catch (Exception e) {
				// If either amount is null or fails to parse, the whole text, coupon part
				// included, is replaced by one line with the total discount.
				discount = "优惠金额" + entity.getTotalfavorablemoney() + "元";
			}
		}
		// Empty string when neither a coupon code nor a voucher code is present.
		return discount;
	}

	public static void sendOrderStatusBroadcast(Context context,
			String orderNo, String statusCode, String status) {
		// Receivers match on this action constant and read the three string extras by these key
		// names.
		Intent intent = new Intent(ApiConfig.ACTION_ORDER_STATUS_CHANGED);
		intent.putExtra("orderNo", orderNo);
		intent.putExtra("orderStatus", statusCode);
		intent.putExtra("orderStatusName", status);
		context.sendBroadcast(intent);
	}

	/**
	 * 获取第一阶段应付金额
	 * 
	 * @param orders
	 *            订单预支付数据
	 */
	public static String getFirstSubOrderMoney(
			List<OrderPreOrderEntity> orders) {
		if (orders == null || orders.isEmpty()) {
			return "";
		}
		// Returns the money of the first entry whose type is "1"; later entries with the same type
		// are ignored, and an empty string comes back when none match.
		for (OrderPreOrderEntity order : orders) {
			if ("1".equalsIgnoreCase(order.getType())) {
				return order.getSubOrderMoney();
			}
		}
		return "";
	}

	/**
	 * 获取第二阶段应付金额
	 * 
	 * @param orders
	 *            订单预支付数据
	 */
	public static String getSecondSubOrderMoney(
			List<OrderPreOrderEntity> orders) {
		if (orders == null || orders.isEmpty()) {
			return "";
		}
		for (OrderPreOrderEntity order : orders) {
			if ("2".equalsIgnoreCase(order.getType())) {
				return order.getSubOrderMoney();
			}
		}
		return "";
	}

	/**
	 * 判断是分期哪个阶段，1-第一阶段，2-第二阶段，“”-正常流程
	 */
	public static String getPayStage(LbcOrderEntity entity) {
		String type = "";
		if (entity.getPrePayOrderList() != null
				&& !entity.getPrePayOrderList().isEmpty()) {
			// Only when the pre-pay list is non-empty: status "1" maps to stage "1", status "11"
			// to stage "2", and any other status gives "" just like an order with no list.
			if ("1".equalsIgnoreCase(entity.getStatus())) {
				type = "1";
			} else if ("11".equalsIgnoreCase(entity.getStatus())) {
				type = "2";
			}
		}

		return type;
	}

	/**
	 * 判断是分期哪个阶段，1-第一阶段，2-第二阶段，“”-正常流程
	 */
	public static String getOnlinePayStage(OnlinePaymentOrderEntity entity) {
		// Same mapping as getPayStage, applied to an online payment entity.
		String type = "";
		if (entity.getPrePayOrderList() != null
				&& !entity.getPrePayOrderList().isEmpty()) {
			if ("1".equalsIgnoreCase(entity.getStatus())) {
				type = "1";
			} else if ("11".equalsIgnoreCase(entity.getStatus())) {
				type = "2";
			}
		}

		return type;
	}
}
