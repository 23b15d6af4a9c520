/*
 * Dismiss handler for the payment-failure dialog; it closes the pay screen's activity with no
 * transition.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayFailureClickListener implements View.OnClickListener {
    final PayActionListener parent;

    PayFailureClickListener(PayActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // getActivity returns null once the fragment is detached, so the finish runs only while an
        // activity is still attached.
        if (parent.fragment.getActivity() != null) {
            parent.fragment.getActivity().finish();
            parent.fragment.getActivity().overridePendingTransition(0, 0);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
