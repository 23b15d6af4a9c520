/*
 * Wallet pay button of PayActivity: it locks payButton for 1.5 seconds through ReenablePayRunnable
 * and opens the wallet insurance-pay page through openDispatchPage with true and 1001.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayWalletClickListener implements View.OnClickListener {
    final PayActivity activity;

    PayWalletClickListener(final PayActivity payActivity) {
        activity = payActivity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 防止button被连续点击
        activity.payButton.setClickable(false);
        activity.payButton.postDelayed(new ReenablePayRunnable(this), 1500);
        try {
        	activity.openDispatchPage(true, 1001,
					"lujing://wallet/walletInsurancePay");
        } catch (Exception e) {
           e.printStackTrace();
        }catch(NoClassDefFoundError error) {
        	error.printStackTrace();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
