/*
 * Closes the unload-complete screen when its back control is tapped, with the finish wrapped in
 * the tracing hooks.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 卸货完成界面 标题：卸货完成界面点击回调的处理事件
 * 
 */
@NBSInstrumented
class FinishGoodsBackClickListener implements View.OnClickListener {


final FinishGoodsActivity activity;

FinishGoodsBackClickListener(FinishGoodsActivity activity) {
    super();


    this.activity = activity;
}


@Override
public void onClick(View v) {
    // Enter and exit bracket the finish call, so the trace records the tap.
    NBSEventTraceEngine.onClickEventEnter(v, this);
    activity.finish();
    NBSEventTraceEngine.onClickEventExit();
}

}
