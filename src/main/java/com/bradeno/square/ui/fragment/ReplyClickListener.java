/*
 * On click, passes the publisher's party id, operator id, real name, party name and avatar from
 * messageDetail to onUserClick. A double click does nothing, and so does a click while
 * messageDetail is null. The NBS trace exit runs once on every path.
 */
package com.bradeno.square.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppUtil;

/**
 * 发布者信息点击监听器。
 * <p>
 * 点击后按动态发布者信息调用 onUserClick。
 *
 */
@NBSInstrumented
class ReplyClickListener implements View.OnClickListener {

    final SquareDetailFragment fragment;

    ReplyClickListener(SquareDetailFragment fragment) {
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
        if (null != fragment.messageDetail) {
            fragment.onUserClick(fragment.messageDetail.getPartyid(), fragment.messageDetail.getOperatorid(),
                    fragment.messageDetail.getRealname(), fragment.messageDetail.getPartyname(), fragment.messageDetail.getAvatar());
        }
        // 执行打点代码
        NBSEventTraceEngine.onClickEventExit();
    }
}
