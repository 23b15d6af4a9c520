/*
 * Posted to the main handler after a successful update request. It closes the checking dialog and
 * then either shows the cached update or a toast when there is no data.
 */
package com.bradeno.tradedriver.update;

import com.bradeno.baselib.utils.AppUtil;

class ShowUpdateRunnable implements Runnable {
    final UpdateRequestCallback checker;
    final boolean hasUpdate;

    ShowUpdateRunnable(UpdateRequestCallback checker, boolean hasUpdate) {
        this.checker = checker;
        this.hasUpdate = hasUpdate;
    }

    @Override
    public void run() {
        if (checker.activity != null && !checker.activity.isFinishing()) {
            if (checker.progressDialog != null) {
                checker.progressDialog.dismiss();
            }
            // hasUpdate only means the response had data. checkCachedUpdate still compares
            // versions and may report that there is nothing newer.
            if (hasUpdate) {
                checker.checker.checkCachedUpdate(checker.activity);
            } else {
                AppUtil.showToast(checker.activity, "已经是最新版本！");
            }
        }
    }
}
