/*
 * Handles a cancel tap on the pay screen. It reports a cancelled result to the static payCallback,
 * then closes the activity with no transition.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class PayCancelClickListener implements View.OnClickListener {
    final PayFragment fragment;

    PayCancelClickListener(PayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // payCallback is static and may be unset. When set, it receives success false, message
        // "cancel" and empty data before the screen closes.
        if (PayFragment.payCallback != null) {
            PayFragment.payCallback.onResult(false, "cancel", "");
        }
        fragment.getActivity().finish();
        fragment.getActivity().overridePendingTransition(0, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
