/*
 * Links LoadingDialogHelper's cancel callback to SeeRouterActivity.dismissProgressDialog.
 */
package com.bradeno.tradedriver.common.ui;

import com.bradeno.view.LoadingDialogHelper;

/**
 * 查看路线加载取消时关闭进度框
 */
class SeeRouterDismissListener implements LoadingDialogHelper.LoadingCancelCallback {

    SeeRouterDismissListener(SeeRouterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled() {
        activity.dismissProgressDialog();
    }

    final SeeRouterActivity activity;
}
