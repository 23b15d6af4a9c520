/*
 * Runnable that gotoMainDelayed posts to a Handler; when it runs, it logs and calls
 * PartyFacade.gotoMainPage for the stored Activity.
 */
package com.bradeno.tradedriver.common.bridge;

import android.app.Activity;

import com.bradeno.baselib.utils.LogUtil;

final class GotoMainTask implements Runnable {
    final Activity activity;

    GotoMainTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LogUtil.log("gotoMainPage", "gotoMainPage");
        PartyFacade.gotoMainPage(activity);
    }
}
