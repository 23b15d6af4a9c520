/*
 * Dismiss handler for the order-detail error dialog shown when order data is missing. It finishes
 * the pay screen's activity without a transition animation.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayOrderErrorCancelClickListener implements View.OnClickListener {
    final PayActionListener parent;

    PayOrderErrorCancelClickListener(PayActionListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // No null check on getActivity here, so this assumes the fragment is still attached when
        // the dialog is tapped.
        parent.fragment.getActivity().finish();
        parent.fragment.getActivity().overridePendingTransition(0, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
