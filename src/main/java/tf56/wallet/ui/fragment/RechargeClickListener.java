/*
 * Handles the "recharge now" button of the insufficient-balance dialog. It opens the deposit
 * fragment for a result, so control returns to the pay fragment afterward.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class RechargeClickListener implements View.OnClickListener {
    final InsufficientBalanceRunnable parent;

    RechargeClickListener(InsufficientBalanceRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The pay fragment's confirmRequestCode is unboxed to an int. The deposit result then
        // returns to the pay fragment tagged with that code.
        WalletMainActivity.launchFromFragmentForResult(parent.fragment, Deposite1Fragment.class, new Bundle(), parent.fragment.confirmRequestCode.intValue());
        NBSEventTraceEngine.onClickEventExit();
    }
}
