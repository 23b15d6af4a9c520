/*
 * Click handler on WalletMainFragment that launches SetPaymentPasswdFragment through
 * WalletMainActivity.launchFromFragment, with tracer enter and exit calls around the launch.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class OpenTransactionRecordClickListener implements View.OnClickListener {
    final WalletMainFragment fragment;

    OpenTransactionRecordClickListener(final WalletMainFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // The new Bundle holds no entries, so the launched fragment gets no arguments from this
        // click.
        final Bundle args = new Bundle();
        // OpenTransactionRecordClickListenerB uses the same target fragment and empty arguments.
        WalletMainActivity.launchFromFragment(this.fragment, SetPaymentPasswdFragment.class,
                args);
        NBSEventTraceEngine.onClickEventExit();
    }
}
