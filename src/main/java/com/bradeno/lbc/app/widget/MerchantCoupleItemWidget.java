/*
 * Single coupon row: the constructor inflates a layout and caches its value, description and type
 * views, and bindCoupon copies fields from any CouponInfo implementation into them.
 * MerchantCoupleSetWidget creates one of these per coupon and calls bindCoupon after adding it.
 */
package com.bradeno.lbc.app.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradeno.lbc.Resources2;

public class MerchantCoupleItemWidget extends LinearLayout {
    private LinearLayout container;

    private TextView couponValueView;
    private TextView descView;
    private TextView couponTypeView;

    public MerchantCoupleItemWidget(Context context) {
        this(context, null);
    }

    public MerchantCoupleItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setWillNotDraw(false);
        LayoutInflater.from(context).inflate(Resources2.Layout.widget_merchant_couple_item, this, true);

        container = (LinearLayout) findViewById(Resources2.ColorRes.ll_merchant_couple_item_container);
        couponValueView = (TextView) findViewById(Resources2.ColorRes.tv_merchant_couple_value);
        descView = (TextView) findViewById(Resources2.ColorRes.tv_merchant_couple_desc);
        couponTypeView = (TextView) findViewById(Resources2.ColorRes.tv_merchant_couple_type);

    }

    /**
     * Data source read by bindCoupon; callers implement it to supply the type key, the display
     * value and the description.
     */
    public interface CouponInfo {
        public String getCouponType();
        public String getCoupon();
        public String getCoupoinDesc();
    }

    /**
     * couponInfo must be non-null. An empty description sets the description view to GONE, while a
     * non-empty one only sets the text and leaves the current visibility as it is.
     */
    public void bindCoupon(CouponInfo couponInfo) {
        if(TextUtils.isEmpty(couponInfo.getCoupoinDesc())){
            descView.setVisibility(GONE);
        }else{
            descView.setText(couponInfo.getCoupoinDesc());
        }
        // Each of the four recognized type keys writes the same value text; any other key, or
        // null, leaves the value view unchanged, and the type view is not written here.
        if("deduction".equals(couponInfo.getCouponType())){
            couponValueView.setText(couponInfo.getCoupon());
        }else if("discount".equals(couponInfo.getCouponType())){
            couponValueView.setText(couponInfo.getCoupon());
        }else if("fullcutcoupon".equals(couponInfo.getCouponType())){
            couponValueView.setText(couponInfo.getCoupon());
        }else if("giftcoupon".equals(couponInfo.getCouponType())) {
            couponValueView.setText(couponInfo.getCoupon());
        }
    }

}
