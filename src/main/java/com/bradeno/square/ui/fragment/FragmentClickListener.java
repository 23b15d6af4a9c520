/*
 * Click handler that shows the publish fragment's confirm dialog. The fragment must build the
 * dialog beforehand, since this code only calls show on it.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * 发布动态fragment点击事件处理
 */
@NBSInstrumented
class FragmentClickListener implements View.OnClickListener {
    final SquarePublishFragment fragment;

    FragmentClickListener(SquarePublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.confirmDialog.show();
        NBSEventTraceEngine.onClickEventExit();
    }
}
