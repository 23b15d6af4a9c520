/*
 * Click handler that sends a tap on BankCardBindFragment's back control to the fragment's own
 * onBackPressed, with tracer enter and exit calls around it.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BankCardBindBackClickListener implements View.OnClickListener {
    final BankCardBindFragment fragment;

    BankCardBindBackClickListener(final BankCardBindFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // This enter call is paired with the exit call below, and the handler has no path that
        // skips it.
        NBSEventTraceEngine.onClickEventEnter(view,this);

        this.fragment.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
