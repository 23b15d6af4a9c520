/*
 * Handles the two buttons of the dialog stored in the clicked view's tag. The dialog is dismissed
 * first. tv_ok sets praiseRequested, then calls deleteComment when a token exists and
 * initPartyClient when it does not. tv_cancel copies pendingText to the clipboard.
 */
package com.bradeno.square.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.bradeno.baselib.utils.AppSessionUtils;
import com.bradeno.resource.AppResources;
import com.bradeno.square.helper.SquareUiHelper;

/**
 * 动态操作弹窗点击监听器。
 * <p>
 * 处理弹窗中的选项点击（复制文字等）。
 *
 */
@NBSInstrumented
class ShareDialogClickListener implements View.OnClickListener {

    final SquareDetailFragment fragment;

    ShareDialogClickListener(SquareDetailFragment fragment) {
        this.fragment = fragment;
    }

    // 执行打点代码
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ((Dialog) v.getTag()).dismiss();

        if (v.getId() == AppResources.IdRes.tv_ok) {
            // The flag is set before the token check, so it stays true through initPartyClient as
            // well.
            fragment.praiseRequested = true;
            if (TextUtils.isEmpty(AppSessionUtils.getToken())) {
                fragment.initPartyClient();
                // 执行打点代码
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            fragment.deleteComment();
        } else if (v.getId() == AppResources.IdRes.tv_cancel) {
            SquareUiHelper.copyToClipboard((Context) fragment.getActivity(), fragment.pendingText);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
