/*
 * Finishes the save step started by SubmitComplaintTask. The loading dialog is closed in every
 * case. A non-null response gets a thanks toast and the screen closes two seconds later; a failure
 * shows its message.
 */
package com.bradeno.tradedriver.trade.ui.waybill;

import android.os.Handler;

import com.bradeno.logic.common.ResultHandler;

class SubmitCallback extends ResultHandler {
    final SubmitComplaintTask task;

    SubmitCallback(SubmitComplaintTask task, Object context) {
        super(context);
        this.task = task;
    }

    @Override
    public void onSuccess(Object response) {
        task.fragment.dismissLoading();
        if (response != null) {
            task.fragment.showToast("感谢您提交投诉，我们会尽快处理！");
            new Handler().postDelayed(new FinishActivityTask(this), 2000);
        }
    }

    @Override
    public void onFailure(int statusCode, String error) {
        task.fragment.dismissLoading();
        if (error != null) {
            // The fixed network-error text is replaced by a retry hint; a null error shows no
            // toast.
            if ("网络异常".equals(error)) {
                task.fragment.showToast("网络环境不佳，请稍后重试！");
            } else {
                task.fragment.showToast(error);
            }
        }
    }
}
