/*
 * Click handler for a dialog's confirm button. When a dialog was supplied, it closes that dialog
 * and then asks the owning SquareDetailFragment to reload its detail info. With a null dialog the
 * click does nothing beyond the trace engine's enter and exit calls.
 */
package com.bradeno.square.ui.fragment;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

//确认按钮的点击事件：关闭对话框后继续处理
@NBSInstrumented
class ConfirmDismissClickListener implements View.OnClickListener{
    final SquareDetailFragment fragment;
    final Dialog dialog;

    ConfirmDismissClickListener(SquareDetailFragment fragment, Dialog dialog){
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (dialog != null) {
            dialog.dismiss();
            this.fragment.loadDetailInfo();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
