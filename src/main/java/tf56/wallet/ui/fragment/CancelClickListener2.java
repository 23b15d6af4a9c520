/*
 * Cancel button of the prompt that ActionResultHandler shows when no payment password is set. It
 * reaches the fragment through the handler and finishes the whole hosting activity.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener2 implements View.OnClickListener {
    final ActionResultHandler handler;

    CancelClickListener2(ActionResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.handler.fragment.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
