/*
 * Reacts to a coupon or red-packet choice by storing the chosen title and SKU on the order
 * activity, recomputing payHint and refreshing the footer price.
 */
package com.bradeno.lbc.app.goods;

import com.bradeno.lbc.component.widget.CouponAndRedPacketWidget;

import java.math.BigDecimal;

class CouponSelectedListener implements CouponAndRedPacketWidget.PriceChangeListener {
    final GoodsCommitOrderActivity activity;

    CouponSelectedListener(GoodsCommitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAmountChanged(String amount,String title,String sku) {
        activity.goodsTitle =title;
        activity.goodsSku =sku;
        try {
            // payHint is totalPrice minus amount; for example "100.00" minus "15" gives "85.00". A
            // null or non-numeric value is only logged, payHint keeps its old value and the footer
            // still updates.
            activity.payHint = new BigDecimal(activity.totalPrice).subtract(new BigDecimal(amount)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.updateFooterPrice(amount, activity.payType != 1);
    }
}
