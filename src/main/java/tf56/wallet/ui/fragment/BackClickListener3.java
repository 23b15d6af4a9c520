/*
 * Forwards a tap on the bill list's top-bar left area to the list fragment's back handling, with
 * the call placed between the click trace engine's enter and exit hooks.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener3 implements View.OnClickListener {
    final BillListFragment fragment;

    BackClickListener3(BillListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
