/*
 * Empty-view button handler on the card list screen that starts the native bind screen under the
 * fragment's requestCodeBind, so a RESULT_OK return reloads the list in onActivityResult. The tap
 * is traced through NBSEventTraceEngine.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class BindCardClickListener implements View.OnClickListener {
    final BankCardListFragment fragment;

    BindCardClickListener(BankCardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);

        WalletMainActivity.launchFromFragmentForResult(fragment, BankCardBindFragment.class, new Bundle(), fragment.requestCodeBind);
        NBSEventTraceEngine.onClickEventExit();
    }
}
