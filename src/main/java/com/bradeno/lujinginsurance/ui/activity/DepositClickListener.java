/*
 * Top-up button of PayActivity's insufficient-balance dialog: it closes the dialog and opens the
 * wallet deposit page through openDispatchPage.
 */
package com.bradeno.lujinginsurance.ui.activity;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
final class DepositClickListener implements View.OnClickListener {
    final PayActivity activity;
    final Dialog dialog;

    DepositClickListener(final PayActivity payActivity, final Dialog insufficientBalanceDialog) {
        activity = payActivity;
        dialog = insufficientBalanceDialog;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        try {
            activity.openDispatchPage(false, -1,
					"lujing://wallet/walletdoDeposite");
        } catch (Exception e) {
            activity.showToast("请进入钱包充值");
        }catch(NoClassDefFoundError err) {
        	activity.showToast("请进入钱包充值");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
