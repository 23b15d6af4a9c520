/*
 * Handles taps on the home page floating ad built from a FirstPageStrongPushSportsInfo. Ads of
 * type "1" do nothing when tapped. Any other type passes its function URL, title and share fields
 * to the fragment's handleBannerClick.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.tradedriver.trade.model.entity.FirstPageStrongPushSportsInfo;

@NBSInstrumented
class HomeAdClickListener implements View.OnClickListener {
    final AttentionFragment owner;
    final FirstPageStrongPushSportsInfo info;

    HomeAdClickListener(AttentionFragment owner, FirstPageStrongPushSportsInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Logged before the double-tap check, so ignored repeat taps are counted too.
        owner.recordStatEvent("homeAdsClick", "首页浮层广告点击");
        if (AppUtil.isDoubleClick()) {
            NBSEventTraceEngine.onClickEventExit();
        } else {
            if ("1".equals(info.getType())) {
                NBSEventTraceEngine.onClickEventExit();
            } else {
                owner.handleBannerClick(info.getFunctionUrl(), info.getTitle(), info.getShareTitle(), info.getShareAbstract(), info.getShareShortImageUrl());
                NBSEventTraceEngine.onClickEventExit();
            }
        }
    }
}
