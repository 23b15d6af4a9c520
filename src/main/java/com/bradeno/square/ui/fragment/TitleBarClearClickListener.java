/*
 * Handles the title bar's clear button. With no messages it does nothing. Otherwise it shows a
 * confirmation dialog, and its ClearConfirmCallback sends the clear request through
 * parent.sendReply.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.square.helper.SquareUiHelper;

/**
 * 标题栏清空点击监听器。
 * <p>
 * 点击标题栏"清空"按钮，弹出确认对话框并执行清空操作。
 *
 */
@NBSInstrumented
class TitleBarClearClickListener implements View.OnClickListener {

    final InnerMessageFragment parent;

    TitleBarClearClickListener(InnerMessageFragment parent) {
        this.parent = parent;
    }

    // 执行打点代码
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // An empty list skips the dialog; the NBS trace exit is called on both paths.
        if (parent.messages.size() == 0) {
            // 执行打点代码
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        SquareUiHelper.showActionDialog(parent.getActivity(), "清空圈内消息?",
                "清空", new ClearConfirmCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
