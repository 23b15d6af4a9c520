/*
 * Handles the submit tap on CouponPayActivity. It hides the keyboard, records the click and logs
 * the merchant, coupon and red packet choices twice, as a JSON object through record and as a map
 * through report. It then calls authenticate and briefly locks the pay button. The event code is
 * 79 or 567 depending on ApiConfig.isAdApp(), and the same choice is applied to both logs.
 */
package com.bradeno.lbc.app.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.JsonUtil;
import com.bradeno.lbc.http.ApiConfig;
import com.bradeno.lbc.util.KeyboardUtils;

import java.util.HashMap;

import org.json.JSONObject;

@NBSInstrumented
class SubmitOrderClickListener implements View.OnClickListener {
    final CouponPayActivity activity;

    SubmitOrderClickListener(CouponPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        KeyboardUtils.toggleSoftInput(activity, activity.amountEditText, false);
        activity.recordClick("addMerchantOrderClick", "确认下单");
        JSONObject children = new JSONObject();
        // A missing merchant, coupon or red packet is logged as an empty string rather than left
        // out, so every log carries all four keys.
        JsonUtil.putString(children, "merchantcode", activity.merchant != null ? activity.merchant.getMerchantcode() : "");
        JsonUtil.putString(children, "merchantcouponid", activity.selectedCoupon != null ? activity.selectedCoupon.getMerchantcouponid() : "");
        JsonUtil.putString(children, "coupontype", activity.selectedCoupon != null ? activity.selectedCoupon.getCoupontype() : "");
        JsonUtil.putString(children, "redpacketcode", activity.selectedRedPacket != null ? activity.selectedRedPacket.getRedpacketcode() : "");
        if (!ApiConfig.isAdApp()) {
            activity.record(79, children);
        } else {
            activity.record(567, children);
        }
        // The map repeats the four JSON fields and adds the event code as a string, so report and
        // record carry matching data.
        HashMap hashMap = new HashMap();
        hashMap.put("merchantcode", activity.merchant != null ? activity.merchant.getMerchantcode() : "");
        hashMap.put("merchantcouponid", activity.selectedCoupon != null ? activity.selectedCoupon.getMerchantcouponid() : "");
        hashMap.put("coupontype", activity.selectedCoupon != null ? activity.selectedCoupon.getCoupontype() : "");
        hashMap.put("redpacketcode", activity.selectedRedPacket != null ? activity.selectedRedPacket.getRedpacketcode() : "");
        if (!ApiConfig.isAdApp()) {
            hashMap.put("code", "79");
        } else {
            hashMap.put("code", "567");
        }
        activity.report(0, hashMap);
        activity.authenticate();
        // Block repeated taps on the submit button for a short while
        activity.payButton.setClickable(false);
        // EnableSubmitRunnable restores clickability after 1500 ms, so a second submit can only
        // happen once that delay has passed.
        activity.payButton.postDelayed(new EnableSubmitRunnable(this), 1500);
        NBSEventTraceEngine.onClickEventExit();
    }
}
