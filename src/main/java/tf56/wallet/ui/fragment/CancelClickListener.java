/*
 * Click handler for the cancel button of the deposit screen's pay-password dialog; it closes the
 * fragment's host activity.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class CancelClickListener implements View.OnClickListener {
    final DepositActionListener listener;
    CancelClickListener(DepositActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // getActivity() returns null once the fragment is detached, and an activity that is
        // already finishing is skipped, so a late tap does nothing.
        if ((listener.fragment.getActivity() != null) && (!listener.fragment.getActivity().isFinishing())) {
            this.listener.fragment.getActivity().finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
