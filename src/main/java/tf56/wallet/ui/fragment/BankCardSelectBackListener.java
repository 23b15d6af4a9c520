/*
 * Back-button click handler that forwards the tap to the onBackPressed of the
 * AmountSettingFragment it was built with, bracketed by NBSEventTraceEngine enter and exit calls.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BankCardSelectBackListener implements View.OnClickListener {
    final AmountSettingFragment parent;

    BankCardSelectBackListener(AmountSettingFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        parent.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
