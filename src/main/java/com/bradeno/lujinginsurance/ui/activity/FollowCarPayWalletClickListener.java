/*
 * Opens the wallet payment page for a result with request code 1001. The pay button is locked for
 * 1.5 seconds so repeated taps cannot launch the page twice.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FollowCarPayWalletClickListener implements View.OnClickListener {
    final FollowCarPayActivity activity;

    FollowCarPayWalletClickListener(FollowCarPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // FollowCarPayEnableTask re-enables the button after the delay, whether or not the page
        // opened.
        activity.payButton.setClickable(false);
        activity.payButton.postDelayed(new FollowCarPayEnableTask(this), 1500L);
        try {
            activity.openDispatchPage(true, 1001, "lujing://wallet/walletInsurancePay");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
