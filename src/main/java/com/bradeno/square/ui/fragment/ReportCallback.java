/*
 * Result handler for a report request that reaches the fragment through the ReportReasonListener
 * that created it. A true result toasts success, a false one shows nothing, and any failure toasts
 * a fixed failure text.
 */
package com.bradeno.square.ui.fragment;

import com.bradeno.logic.common.ResultHandler;

//举报的回调
class ReportCallback extends ResultHandler {
    final ReportReasonListener listener;

    ReportCallback(ReportReasonListener listener, Object id){
        super(id);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object data) {
        boolean result = (Boolean) data;
        if (result == true) {
            listener.fragment.showToast("举报成功");
        }
    }

    @Override
    public void onFailure(int error, String msg) {
        listener.fragment.showToast("举报失败");
    }
}
