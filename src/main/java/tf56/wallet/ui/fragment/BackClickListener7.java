/*
 * Forwards a click on the top bar's left area to MonthBillsFragment.onBackPressed, bracketed by
 * the trace engine's enter and exit calls.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener7 implements View.OnClickListener {
    final  MonthBillsFragment owner;

    BackClickListener7(MonthBillsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        owner.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
