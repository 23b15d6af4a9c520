/*
 * Click handler for the withdraw screen's top-bar right icon, which opens the withdraw record
 * screen.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class MeNavClickListener implements View.OnClickListener {
    final WithdrawFragment fragment;

    MeNavClickListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The screen opens for a result with cardRequestCode, which is 17.
        // WithdrawFragment.onActivityResult has no branch for 17, so returning from this screen
        // changes nothing.
        WalletMainActivity.launchFromFragmentForResult(this.fragment,
                WithdrawRecordFragment.class, new Bundle(), fragment.cardRequestCode);
        NBSEventTraceEngine.onClickEventExit();
    }
}
