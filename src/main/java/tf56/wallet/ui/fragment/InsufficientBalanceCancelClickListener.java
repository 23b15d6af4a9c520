/*
 * Handles the "cancel" button of the insufficient-balance dialog by closing the pay fragment's
 * activity with no transition. It reaches the fragment through the runnable that built the dialog.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class InsufficientBalanceCancelClickListener implements View.OnClickListener {
    final InsufficientBalanceRunnable parent;

    InsufficientBalanceCancelClickListener(InsufficientBalanceRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        parent.fragment.getActivity().finish();
        // Zero enter and exit animations make the screen close instantly.
        parent.fragment.getActivity().overridePendingTransition(0, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
