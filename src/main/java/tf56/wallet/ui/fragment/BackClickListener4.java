/*
 * Click handler for the bill history top bar's left area: it forwards the click to the fragment's
 * onBackPressed, wrapped between the NetworkBench trace enter and exit calls.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener4 implements View.OnClickListener {

    final BillHistoryFragment fragment;

    BackClickListener4(final BillHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
