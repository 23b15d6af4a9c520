/*
 * Dials the phone number stored as the clicked view's tag through AppSessionUtils.dialPhone. A
 * null or empty tag does nothing beyond the trace calls.
 */
package com.bradeno.tradedriver.common.ui;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppSessionUtils;

/**
 * 百度地图页面按视图标签拨号点击监听器
 */
@NBSInstrumented
class BaiduMapTagClickListener implements View.OnClickListener {

    BaiduMapTagClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The tag must be a String, or null; any other tag type makes this cast throw.
        String tel = (String) view.getTag();
        if (!TextUtils.isEmpty(tel)) AppSessionUtils.dialPhone(activity, tel);
        NBSEventTraceEngine.onClickEventExit();
    }

    final BaiduMapActivity activity;
}
