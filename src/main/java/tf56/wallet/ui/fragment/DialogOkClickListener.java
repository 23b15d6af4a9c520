/*
 * Positive-button listener for the name-mismatch dialog; its click only opens and closes a trace
 * event and does nothing else.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class DialogOkClickListener implements View.OnClickListener {
    final NameMismatchDialogRunnable parent;

    DialogOkClickListener(NameMismatchDialogRunnable parent){
        this.parent = parent;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
