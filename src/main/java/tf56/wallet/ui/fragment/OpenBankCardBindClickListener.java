/*
 * Click handler on WalletMainFragment that opens BankCardBindFragment through
 * WalletMainActivity.launchFromFragment, with NBSEventTraceEngine enter and exit calls around the
 * launch.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class OpenBankCardBindClickListener implements View.OnClickListener
{
    final WalletMainFragment fragment;

    OpenBankCardBindClickListener(final WalletMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // An empty Bundle is passed, so the bank card fragment starts with no arguments from this
        // screen.
        WalletMainActivity.launchFromFragment(this.fragment, BankCardBindFragment.class, new Bundle());
        NBSEventTraceEngine.onClickEventExit();
    }
}
