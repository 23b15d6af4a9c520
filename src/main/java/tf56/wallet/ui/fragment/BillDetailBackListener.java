/*
 * Click listener for the bill detail top bar's left area; a tap finishes the whole hosting
 * activity, with the call placed between the click trace engine's enter and exit hooks.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BillDetailBackListener implements View.OnClickListener {
    final BillDetailFragment fragment;

    BillDetailBackListener(BillDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.getActivity().finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
