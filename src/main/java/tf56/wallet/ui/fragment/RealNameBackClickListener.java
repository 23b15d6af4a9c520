/*
 * Click handler for the real-name screen's top-bar left button, which sends the press to
 * RealNameFragment.onBackPressed.
 */
package tf56.wallet.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class RealNameBackClickListener implements View.OnClickListener {

    final RealNameFragment fragment;

    RealNameBackClickListener(RealNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit trace calls bracket the back press, so it is recorded as one click
        // event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        fragment.onBackPressed();
        NBSEventTraceEngine.onClickEventExit();
    }
}
