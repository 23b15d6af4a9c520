/*
 * Closes the goods detail screen when its close control is tapped, wrapping finish in the tracing
 * engine's enter and exit hooks.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 标题：货源详情界面点击关闭的事件处理
 * 
 */
@NBSInstrumented
class GoodsDetailBackClickListener implements View.OnClickListener {


final GoodsDetailActivity activity;

GoodsDetailBackClickListener(GoodsDetailActivity activity) {
    super();

    this.activity = activity;
}


@Override
public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // No result is set here before the screen finishes.
    activity.finish();
    NBSEventTraceEngine.onClickEventExit();
}
}
