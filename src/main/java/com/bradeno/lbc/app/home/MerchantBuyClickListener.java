/*
 * Starts online payment for the merchant shown in MerchantDetailActivity. The click is always
 * tracked first, with the merchant code in a map and an event id chosen by ApiConfig.isAdApp, so
 * the event is sent even when the click goes no further. Payment opens only when merchant data has
 * loaded and its type is "2", through startAuthorizedActivity with authCode04.
 */
package com.bradeno.lbc.app.home;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.authlib.AuthConfig;
import com.bradeno.lbc.app.order.CouponPayActivity;
import com.bradeno.lbc.http.ApiConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 我要买单响应事件
 */
@NBSInstrumented
class MerchantBuyClickListener implements View.OnClickListener {
    final MerchantDetailActivity activity;

    MerchantBuyClickListener(MerchantDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.trackClick("merchantDetailToPay", "我要买单");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("merchantcode", activity.merchantCode);
        if (!ApiConfig.isAdApp()) {
            activity.trackEventWithMap(78, map);
        } else {
            activity.trackEventWithMap(566, map);
        }
        // 验证页面数据是否合法
        if (activity.merchant == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // Any other merchant type gets a message that online payment is not supported, and the
        // click stops here.
        if (!activity.merchant.getMerchanttype().equals("2")) {
            activity.showMessage("本商户还不支持线上买单哦！");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        Intent intent = new Intent(activity,
                CouponPayActivity.class);
        intent.putExtra(
                CouponPayActivity.EXTRA_MERCHANT,
                activity.merchant);
        activity.startAuthorizedActivity(intent, AuthConfig.authCode04, false, true);
        NBSEventTraceEngine.onClickEventExit();
    }
}
