/*
 * Forwards a tap to the withdraw-record fragment's back handling, wrapped in the trace engine's
 * enter and exit hooks.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener12 implements View.OnClickListener {
    final WithdrawRecordFragment fragment;

    BackClickListener12(WithdrawRecordFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // The exit hook after the back call closes the traced event opened here.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
