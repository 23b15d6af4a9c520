/*
 * Posted to the main handler when the update request fails. It closes the checking dialog and
 * shows a toast, if the activity is still alive.
 */
package com.bradeno.tradedriver.update;

import com.bradeno.baselib.utils.AppUtil;

class NoVersionInfoFailRunnable implements Runnable {
    final UpdateRequestCallback checker;

    NoVersionInfoFailRunnable(UpdateRequestCallback checker) {
        this.checker = checker;
    }

    @Override
    public void run() {
        // Skipped when the activity is gone or finishing, so no dialog or toast touches a dead
        // window.
        if (checker.activity != null && !checker.activity.isFinishing()) {
            if (checker.progressDialog != null) {
                checker.progressDialog.dismiss();
            }
            AppUtil.showToast(checker.activity, "未检测到版本信息");
        }
    }
}
