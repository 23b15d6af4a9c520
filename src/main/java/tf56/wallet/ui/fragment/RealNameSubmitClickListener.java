/*
 * Click handler for the real-name screen's submit button, which forwards the click to
 * RealNameFragment.submit.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RealNameSubmitClickListener implements View.OnClickListener {

    final RealNameFragment fragment;

    RealNameSubmitClickListener(RealNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No checks happen here. The button can only be clicked while updateSubmitState has
        // enabled it.
        fragment.submit();
        NBSEventTraceEngine.onClickEventExit();
    }
}
