/*
 * Opens the wallet deposit page with no result expected (flag false, request code -1). If opening
 * throws an Exception or NoClassDefFoundError, a toast tells the user to top up inside the wallet
 * instead.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowCarWalletDepositClickListener implements View.OnClickListener {
    final FollowCarPayActivity activity;

    FollowCarWalletDepositClickListener(FollowCarPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        try {
            activity.openDispatchPage(false, -1, "lujing://wallet/walletdoDeposite");
        } catch (Exception | NoClassDefFoundError e) {
            activity.showToast("请进入钱包充值");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
