/*
 * Closes the add-focus-goods-line screen when its back control is tapped, wrapping the finish call
 * in the tracing engine's enter and exit hooks.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 标题：新增关注货源线路界面
 * 
 */
@NBSInstrumented
class AddFocusGoodsBackClickListener implements View.OnClickListener {


final AddFocusGoodsLineActivity activity;

AddFocusGoodsBackClickListener(AddFocusGoodsLineActivity activity) {
    super();


    this.activity = activity;
}


@Override
public void onClick(View v) {
    // Enter and exit bracket the finish call, so the trace covers the close itself.
    NBSEventTraceEngine.onClickEventEnter(v, this);
    
    activity.finish();
    NBSEventTraceEngine.onClickEventExit();
}

}
