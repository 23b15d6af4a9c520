/*
 * Opens the dial prompt from TradeUtil on the unload-complete screen when its call control is
 * tapped.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.tradedriver.trade.utils.TradeUtil;

/**
 * 卸货完成界面 标题：卸货完成界面点击回调的处理事件
 * 
 */
@NBSInstrumented
class FinishGoodsCallClickListener implements View.OnClickListener {


final FinishGoodsActivity activity;

FinishGoodsCallClickListener(FinishGoodsActivity activity) {
    super();


    this.activity = activity;
}


@Override
public void onClick(View v) {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    // Unlike the feedback screen's contact listener, no double-click check runs here, so each tap
    // reaches showDialPrompt.
    TradeUtil.showDialPrompt(activity);
    NBSEventTraceEngine.onClickEventExit();
}
}
