/*
 * Confirm button of the prompt shown when no payment password is set. It launches the
 * payment-password setup screen from the fragment, reached through ActionResultHandler, with
 * setPwdRequestCode 17. Event-trace calls bracket the launch.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class SetPasswordClickListener implements View.OnClickListener {
    final ActionResultHandler handler;

    SetPasswordClickListener(ActionResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        WalletMainActivity.launchFromFragmentForResult(this.handler.fragment, SetPaymentPasswdFragment.class, new Bundle(), this.handler.fragment.setPwdRequestCode);
        NBSEventTraceEngine.onClickEventExit();
    }
}
