/*
 * Handles a tap on one ad image: the image stops taking clicks, a ClickEnableTask posted on it
 * restores them 1500 ms later, and the ad with its page position goes to the listener on the
 * adapter's ADView.
 */
package com.bradeno.lujinginsurance.ui.view;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.lujinginsurance.business.entity.AdInfo;

/**
 * 广告的点击监听器
 */
@NBSInstrumented
class AdClickListener implements View.OnClickListener {
    final ADView.AdPagerAdapter adapter;
    final ImageView imageView;
    final AdInfo adInfo;
    final int position;

    AdClickListener(ADView.AdPagerAdapter enclosingInstance, ImageView imageView2,
            AdInfo adInfo2, int position2){
        adapter = enclosingInstance;
        imageView = imageView2;
        adInfo = adInfo2;
        position = position2;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // 1500ms内暂不处理点击事件
        imageView.setClickable(false);
        imageView.postDelayed(new ClickEnableTask(this), 1500);

        // 执行点击事件
        if (adInfo != null && adapter.adView.listener != null) {
            // Skipped when the ad or the listener is null, though the click lock above still
            // applies.
            adapter.adView.listener.onAdClick(adInfo, position);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
