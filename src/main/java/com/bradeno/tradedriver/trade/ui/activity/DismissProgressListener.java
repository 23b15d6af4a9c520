/*
 * Loading-dialog cancel callback that dismisses the remark settings activity's progress dialog
 * when loading is cancelled.
 */
package com.bradeno.tradedriver.trade.ui.activity;

import com.bradeno.view.LoadingDialogHelper.LoadingCancelCallback;

/**
 * 显示加载动画的接口监听类
 */
class DismissProgressListener implements LoadingCancelCallback {
    final SettingRemarkActivity activity;


    DismissProgressListener(SettingRemarkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled() {
        activity.dismissProgressDialog();
    }
}
