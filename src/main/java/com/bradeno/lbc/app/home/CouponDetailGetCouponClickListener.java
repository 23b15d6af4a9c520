/*
 * Drives the main button of the coupon detail screen, which either claims the coupon or, once it
 * is held, opens payment with it. A click passes three gates in order: a blocked state that only
 * shows a message, a missing device id that asks for authorization first, and then the hasCoupon
 * flag that picks pay or claim. Each path picks its analytics event id by whether ApiConfig marks
 * the build as the ad app, and each return is preceded by a trace exit call.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.lbc.app.order.CouponPayActivity;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.util.AppUtils;

import org.json.JSONObject;

/**
 * 领取优惠券
 */
@NBSInstrumented
class CouponDetailGetCouponClickListener implements View.OnClickListener {
    final CouponDetailActivity activity;

    CouponDetailGetCouponClickListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        JSONObject json = new JSONObject();
        // Missing merchant or coupon data become empty strings, so the event payload can be built
        // before anything is validated.
        JsonUtil.put(json, "merchantcode", activity.merchant != null ? activity.merchant.getMerchantcode() : "");
        JsonUtil.put(json, "merchantcouponid", activity.couponDetail != null ? activity.couponDetail.getMerchantcouponid() : "");
        JsonUtil.put(json, "coupontype", activity.couponDetail != null ? activity.couponDetail.getCoupontype() : "");
        // When showToast is set, the click is tracked with the same ids as a real claim, and then
        // only a message is shown.
        if (activity.showToast) {
            activity.trackClick("couponDetailGetCouponClick", "领取优惠券");
            if (!ApiConfig.isAdApp()) {
                activity.trackEvent(100, json);
            } else {
                activity.trackEvent(570, json);
            }
            activity.showMessage("亲，您不满足领取条件哟！");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        if (TextUtils.isEmpty(AppUtils.getDeviceId())) {
            // With no device id yet, pendingReload is raised and an auth broadcast is sent instead
            // of claiming or paying.
            activity.pendingReload = true;
            AppUtils.sendAuthBroadcast(activity);
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        if (activity.hasCoupon) {
            if (!ApiConfig.isAdApp()) {
                activity.trackEvent(101, json);
            } else {
                activity.trackEvent(571, json);
            }
            activity.trackClick("couponDetailToPay", "使用优惠券");
            // 验证页面数据是否合法
            if (activity.couponDetail == null || activity.merchant == null) {
                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            Intent intent = new Intent(activity,
                    CouponPayActivity.class);
            intent.putExtra(
                    CouponPayActivity.EXTRA_MERCHANT,
                    activity.merchant);
            intent.putExtra(
                    CouponPayActivity.EXTRA_COUPON_DETAIL,
                    activity.couponDetail);
            activity.startAuthorizedActivity(intent, AuthConfig.authCode04, false, true);
        } else {
            activity.trackClick("couponDetailGetCouponClick", "领取优惠券");
            activity.receiveCoupon();
            if (!ApiConfig.isAdApp()) {
                activity.trackEvent(100, json);
            } else {
                activity.trackEvent(570, json);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
