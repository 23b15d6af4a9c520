/*
 * Empty-view button handler on the card select screen that starts the native bind screen for
 * result; a RESULT_OK return makes BankCardSelectFragment reload its list. The tap is traced
 * through NBSEventTraceEngine enter and exit calls.
 */
package tf56.wallet.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import tf56.wallet.ui.WalletMainActivity;

@NBSInstrumented
class SelectBindCardClickListener implements View.OnClickListener {
    final BankCardSelectFragment fragment;

    SelectBindCardClickListener(BankCardSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // 4097 is the fragment's bind request code
        WalletMainActivity.launchFromFragmentForResult(fragment, BankCardBindFragment.class, new Bundle(), 4097);
        NBSEventTraceEngine.onClickEventExit();
    }
}
