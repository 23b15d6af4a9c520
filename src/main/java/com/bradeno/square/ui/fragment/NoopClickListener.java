/*
 * Click listener whose only work is the NBS trace enter and exit calls. Setting it on a view makes
 * that view clickable, with no effect beyond tracing.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 空操作点击监听器。
 * <p>
 * 用于占位的点击监听器，不执行任何操作。
 *
 */
@NBSInstrumented
class NoopClickListener implements View.OnClickListener {

    final SquareDetailFragment fragment;

    NoopClickListener(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    // 执行打点代码
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 不执行业务逻辑
        NBSEventTraceEngine.onClickEventExit();
    }
}
