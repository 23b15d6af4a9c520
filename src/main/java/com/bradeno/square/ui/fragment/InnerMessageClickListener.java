/*
 * Opens the inner-message screen from SquareMessageFragment. A click inside the double-click
 * window is ignored. With no session token it calls initPartyClient and does not navigate.
 * Otherwise it refreshes the unread count and starts SquareInnerMessageActivity. Each path calls
 * the NBS trace exit once, matching the enter call at the top.
 */
package com.bradeno.square.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.baselib.utils.AppUtil;
import com.bradeno.square.ui.activity.SquareInnerMessageActivity;

/**
 * 圈内消息入口点击监听器。
 * <p>
 * 点击跳转到圈内消息页面。
 *
 */
@NBSInstrumented
class InnerMessageClickListener implements View.OnClickListener {

    final SquareMessageFragment fragment;

    InnerMessageClickListener(SquareMessageFragment fragment) {
        this.fragment = fragment;
    }

    // 执行打点代码
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (AppUtil.isDoubleClick()) {
            // 执行打点代码
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        // TextUtils.isEmpty treats null and "" the same way, so either one sends the click to
        // initPartyClient and opens nothing.
        if (TextUtils.isEmpty(AppSessionUtils.getToken())) {
            fragment.initPartyClient();
            // 执行打点代码
            NBSEventTraceEngine.onClickEventExit();
        } else {
            fragment.refreshUnreadCount();
            Intent it = new Intent(fragment.getActivity(), SquareInnerMessageActivity.class);
            fragment.startActivity(it);
            // 执行打点代码
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
