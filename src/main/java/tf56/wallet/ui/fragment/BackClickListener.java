/*
 * Routes a top-bar back tap to the bank card info fragment's own back handling, wrapped in
 * click-trace enter and exit calls.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
    final BankCardInfoFragment fragment;

    BackClickListener(BankCardInfoFragment bankCardInfoFragment) {
        this.fragment = bankCardInfoFragment;
    }

    @Override
    public void onClick(View v) {
        // Enter and exit must pair up so that each tap is traced as one event.
        NBSEventTraceEngine.onClickEventEnter(v, BackClickListener.this);
        fragment.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
