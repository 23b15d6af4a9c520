/*
 * Back-arrow handler for the cashier page's top bar; each tap is forwarded to the fragment's
 * onBackPressed, bracketed by the trace engine's enter and exit calls.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener5 implements View.OnClickListener {

    final CashierFragment fragment;

    BackClickListener5(CashierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
