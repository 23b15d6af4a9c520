/*
 * Sends a tap on the paged list fragment's back control to that fragment's onBackPressed, wrapped
 * in the instrumentation engine's click enter and exit calls.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ViewBackClickListener implements View.OnClickListener {
    final PagedListFragment parent;

    ViewBackClickListener(PagedListFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Back handling is left entirely to the fragment; this listener keeps no state of its own.
        parent.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
