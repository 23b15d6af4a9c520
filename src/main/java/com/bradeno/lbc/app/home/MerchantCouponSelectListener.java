/*
 * Opens CouponDetailActivity for a coupon picked in the merchant's coupon widget, then reports the
 * pick as an analytics event. The coupon goes under "TAG_MerchantCouponDetail", and the merchant
 * goes under "TAG_MerchantInfoDetail" only when it has loaded.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;

import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.lbc.app.widget.MerchantCoupleItemWidget;
import com.bradeno.lbc.app.widget.MerchantCoupleSetWidget;
import com.bradeno.lbc.http.ApiConfig;

import org.json.JSONObject;

/**
 * 选择商户优惠券
 */
class MerchantCouponSelectListener implements MerchantCoupleSetWidget.OnCouponSelectedListener {
    final MerchantDetailActivity activity;

    MerchantCouponSelectListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCouponSelected(MerchantCoupleItemWidget.CouponInfo couponInfo) {
        // The cast requires the widget to hold MerchantDetailActivity.CouponEntity objects; any
        // other CouponInfo throws ClassCastException.
        MerchantDetailActivity.CouponEntity couponEntity = (MerchantDetailActivity.CouponEntity) couponInfo;
        Intent intent = new Intent(activity, CouponDetailActivity.class);
        intent.putExtra("TAG_MerchantCouponDetail", couponEntity.entity);
        if (activity.merchant != null) {
            intent.putExtra("TAG_MerchantInfoDetail", activity.merchant);
        }
        activity.startActivity(intent);
        // Tracking runs after the screen is started. Missing merchant data is sent as an empty
        // code, and the event id is 99, or 569 in ad builds.
        JSONObject json = new JSONObject();
        JsonUtil.put(json, "merchantcode", activity.merchant != null ? activity.merchant.getMerchantcode() : "");
        JsonUtil.put(json, "merchantcouponid", couponEntity != null ? couponEntity.getCouponCode() : "");
        JsonUtil.put(json, "coupontype", couponEntity != null ? couponEntity.getCouponType() : "");
        if (!ApiConfig.isAdApp()) {
            activity.trackEvent(99, json);
        } else {
            activity.trackEvent(569, json);
        }
    }
}
