/*
 * Click listener for the bill list's filter button: it opens the filter popup below the top bar,
 * with the call placed between the click trace engine's enter and exit hooks.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class FilterButtonClickListener implements View.OnClickListener {
    final BillListFragment fragment;

    FilterButtonClickListener(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.showFilterPopup();
        NBSEventTraceEngine.onClickEventExit();
    }
}
