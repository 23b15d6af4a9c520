/*
 * Click listener that forwards a back-button click to PayFragment's onBackPressed, wrapped in
 * NBSEventTraceEngine enter and exit calls that bracket the event for tracing.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayFragmentBackListener implements View.OnClickListener{

    final PayFragment owner;

    PayFragmentBackListener(PayFragment fragment){
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        owner.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
