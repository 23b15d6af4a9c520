/*
 * Sends a tap on the payment-result screen's top-bar "confirm" button to that fragment's back
 * handling. The call is wrapped in the click trace calls.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayResultBackClickListener implements View.OnClickListener {
    final PayResultFragment parent;

    PayResultBackClickListener(PayResultFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The confirm button leaves the screen the same way the back action does.
        parent.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
